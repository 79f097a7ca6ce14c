package com.cytelin.v21.iface.bobject;

import java.math.BigDecimal;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;

/**
 * Business object interface for a validation type.
 *
 */
public interface IBValidationType extends IBusinessObject {

	/**
	 * Gets the id for this business object instance.
	 * @return The id for this business object instance.
	 */
	public BigDecimal getId();

	/**
	 * Gets the type code for this business object instance.
	 * @return The type code for this business object instance.
	 */
	public String getTypeCode();

	/**
	 * Sets a new type code for this business object instance, if it is passes standard checks.
	 * @param typeCode The type code to set.
	 */
	public void setTypeCode(String typeCode);

	/**
	 * Gets the change code for this business object instance.
	 * @return The change code for this business object instance.
	 */
	public String getChangeCode();

	/**
	 * Sets a new change code for this business object instance, if it is passes standard checks.
	 * @param changeCode The change code to set.
	 */
	public void setChangeCode(String changeCode);

	/**
	 * Notifies if a given code is a valid type code.
	 * @param code The code whose validity is to be returned.
	 * @return true if the code id valid; false if the code is invalid.
	 */
	public boolean isCodeValid(String code) throws VException;
	
	/**
	 * Gets the description for this business object instance.
	 * @return The description for this business object instance.
	 */
	public String getDescription();

	/**
	 * Sets a new description for this business object instance, if it is passes standard checks.
	 * @param description The description to set.
	 */
	public void setDescription(String description);

	/**
	 * Notifies if the "system" flag is set for this business object instance.
	 * @return true if the flag is set.
	 */
	public boolean isSystem();

	/**
	 * Sets a new "system" flag for this business object instance, if it is passes standard checks.
	 * @param system The "system" flag for this business object instance.
	 */
	public void setSystem(boolean system);

	/**
	 * Gets the constant value this business object instance.
	 * @return The constant value for this business object instance.
	 */
	public int getConstant();

	/**
	 * Sets a new constant value for this business object instance, if it is passes standard checks.
	 * @param constant The constant value to set.
	 */
	public void setConstant(int constant);

	/**
	 * Gets the access point list for this type.
	 * @return an array holding all the access point for this type.
	 * @throws VException if the list cannot be created.
	 */
	IBAccessPoint[] getAllAccessPoints() throws VException;

	/**
	 * Gets the access point associated with this type.
	 * @return The associated access point; null if there isn't one.
	 */
	IBAccessPoint getAccessPoint() throws VException;
	
	/**
	 * Sets the access point for this type. This could be null if no access point is to be set.
	 */
	void setAccessPoint(IBAccessPoint accessPoint) throws VException;	
	
	/**
	 * Populates this business object instance using a given id as a key.
	 * @return <code>true</code> if the query was successful, <code>false</code> if the key holds no valid data.
	 */
	boolean loadById(BigDecimal id) throws VException;
	
	/**
	 * Populates this business object instance using a given type code as a key.
	 * @return <code>true</code> if the query was successful, <code>false</code> if the key holds no valid data.
	 */
	boolean load(String typeCode) throws VException;
	
	/**
	 * Populates this business object instance using a given constant as a key.
	 * @return <code>true</code> if the query was successful, <code>false</code> if the key holds no valid data.
	 */
	boolean load(int constant) throws VException;
	
	/**
	 * Retrieves an array of all instances of this business object type.
	 * @return An array of all instance of this business object.
	 */
	IBValidationType[] fetchAll() throws VException;
	
}
