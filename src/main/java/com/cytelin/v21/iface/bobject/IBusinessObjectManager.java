package com.cytelin.v21.iface.bobject;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;
import uk.co.datafit.system.iface2.IInstanceComponent;

/**
 * This interface provides methods that can be used to create and return instances of business objects.
 *
 */
public interface IBusinessObjectManager extends IInstanceComponent {
	
	/**
	 * Creates a new specified business object using the default initialiser.
	 * @param name The name of the business object to find and create.
	 * @return The new business object instance.
	 */	
    IBusinessObject newBusinessObject(String name) throws VException;

	/**
	 * Creates a new specified business object using the given custom initialiser.
	 * @param name The name of the business object to find and create.
	 * @param initialiser The name of the custom initialiser to use.
	 * @return The new business object instance.
	 */	
    IBusinessObject newBusinessObject(String name, String initialiser) throws VException;
    
	/**
	 * Retrieves the business object instance associated with an operator's session.
	 * @param name The name of the business object instance to find.
	 * @return The located business object instance or null if no such instance is found.
	 */	
	IBusinessObject getBusinessObject(String name);

	/**
	 * Associates a business object instance with an operator's session.
	 * @param name The name of the business object instance to be stored.
	 * @param boInstance The business object instance to be stored.
	 */
	void putBusinessObject(String name, IBusinessObject boInstance);
    
    /**
     * Get the Application User name of the current application context
     * @return The current Application User name.
     */
    String getCurrentAppUserName();
    
    /**
     * Set the Application User name for this manager
     * @param sName The Application User name to set.
     * @throws VException
     */
    void setCurrentAppUserName(String sName) throws VException;

    /**
     * Get the current Organisational Unit code
     * @return The current Organisational Unit code.
     */
    String getCurrentOrgUnitCode();
    
    /**
     * Set the Organisational Unit Code for this session
     * @param sCode The Organisational Unit code to set.
     * @throws VException
     */
    void setCurrentOrgUnitCode(String sCode) throws VException;
}
