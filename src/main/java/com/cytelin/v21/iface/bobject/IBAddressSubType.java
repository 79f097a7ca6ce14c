/*
 * Declares a lookup record with a name and an integer constant. It is loaded by name or id with a
 * boolean result, or by constant, where loadByConstant returns an IBAddressSubType instead.
 */
package com.cytelin.v21.iface.bobject;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;

/**
 * Interface to the AddressSubType BO.
 */

public interface IBAddressSubType extends IBusinessObject {

	public java.math.BigDecimal getId();
	public String getName();
	public void setName(String p_name);
	public int getConstant();
	public void setConstant(int p_constant);
	public IBAddressSubType[] fetchAll()
				throws VException;
	public boolean load(String p_name)
				throws VException;
	public boolean loadById(java.math.BigDecimal p_id)
				throws VException;
	public IBAddressSubType loadByConstant(int p_constant)
				throws VException;
}
