package com.cytelin.v21.iface.bobject;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IInstanceComponent;

/**
 * This is the interface that allows business object classes to interact with the security system.
 *
 */
public interface ISecurityManager extends IInstanceComponent {
	/**
	 * Retrieves the security permission access structure for a given object and username.
	 * @param sObject The name of the business object type owning the required permissions structure.
	 * @param sUsername The name of the user to whom will apply the instantiated permission structure.
	 * @return The permission structure for the given object and user name.
	 * @throws VException if the permission structure cannot be obtained.
	 */
	IPermission obtainPermission(String sObject, String sUsername) throws VException;
	
	/**
	 * Resets the cached permission values.
	 */
	void resetCache();
}
