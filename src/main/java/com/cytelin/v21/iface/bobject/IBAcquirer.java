/*
 * Declares the contract for an acquirer record: a BigDecimal id, name, Nui, Nua, two phone numbers
 * and an integer code length. Getters and setters are not paired one for one: name has only a
 * getter, code has only a setter, and load takes that code as a String.
 */
package com.cytelin.v21.iface.bobject;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;

/**
 * Interface to the Acquirer BO.
 */

public interface IBAcquirer extends IBusinessObject {

	public java.math.BigDecimal getId();
	public String getName();
	public void setCode(String p_code);
	public String getNui();
	public void setNui(String p_nui);
	public String getNua();
	public void setNua(String p_nua);
	public String getPhone1();
	public void setPhone1(String p_phone1);
	public String getPhone2();
	public void setPhone2(String p_phone2);
	public int getCodeLength();
	public void setCodeLength(int p_codeLength);
	public IBAcquirer[] fetchAll()
				throws VException;
	public boolean load(String p_code)
				throws VException;
	public boolean loadById(java.math.BigDecimal p_id)
				throws VException;
}
