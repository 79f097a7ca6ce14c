/*
 * Declares the contract for a bank summary entry: a BigDecimal id, a description and an ICurrency
 * value, with post, delete and loadById. fetchAll returns IBCashSession objects, not bank
 * summaries.
 */
package com.cytelin.v21.iface.bobject;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface.ICurrency;
import uk.co.datafit.system.iface2.IBusinessObject;

/**
 * Interface to the BankSummary BO.
 */

public interface IBBankSummary extends IBusinessObject {

	public java.math.BigDecimal getId();
	public String getDescription();
	public void setDescription(String p_description);
	public ICurrency getValue();
	public void setValue(ICurrency p_value);
	public boolean loadById(java.math.BigDecimal p_id)
				throws VException;
	public IBCashSession[] fetchAll()
				throws VException;
	public void post()
				throws VException;
	public void delete()
				throws VException;
}
