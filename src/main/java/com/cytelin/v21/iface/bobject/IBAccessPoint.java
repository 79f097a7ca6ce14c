/*
 * Declares the business object contract for an access point: a BigDecimal id with no setter, an
 * editable token, description and help URL, and links to an IBBusinessUse and an IBAccessPointSet
 * whose getters declare VException. Finders return arrays, either all records or those for a given
 * parent set or business use. load by token and loadById report a boolean rather than returning a
 * new object.
 */
package com.cytelin.v21.iface.bobject;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;

/**
 * Interface to the AccessPoint BO.
 * AccessPoint is an access point into functionality, usually represented by a
 * menu option.
 */

public interface IBAccessPoint extends IBusinessObject {

	public java.math.BigDecimal getId();
	public String getToken();
	public void setToken(String p_token);
	public String getDescription();
	public void setDescription(String p_description);
	public IBBusinessUse getBusinessUse()
				throws VException;
	public void setBusinessUse(IBBusinessUse p_businessUse);
	public String getHelpURL();
	public void setHelpURL(String p_helpURL);
	public IBAccessPointSet getAccessPointSet()
				throws VException;
	public void setAccessPointSet(IBAccessPointSet p_accessPointSet);
	public IBAccessPoint[] fetchAll()
				throws VException;
	public IBAccessPointSet[] fetchAllAccessPointSet()
				throws VException;
	public IBBusinessUse[] fetchAllBusinessUse()
				throws VException;
	public IBAccessPoint[] fetchByAccessPointSet(IBAccessPointSet p_accessPointSet)
				throws VException;
	public IBAccessPoint[] fetchByBusinessUse(IBBusinessUse p_businessUse)
				throws VException;
	/**
	 * Returns generic IBusinessObject rows rather than IBAccessPoint values; it takes an ordering
	 * object, a direction flag and a field list, and passes the set as the last argument.
	 */
	public IBusinessObject[] fetchGroup(IBusinessObject p_order, boolean p_asc, String[] p_fields, IBAccessPointSet p_accessPointSet)
				throws VException;
	public boolean load(String p_token)
				throws VException;
	public boolean loadById(java.math.BigDecimal p_id)
				throws VException;
}
