/*
 * Declares a customer type business object with an id, a name and an int constant. It is loaded by
 * name or id, can be fetched in full, and is what IBCustomer.getCustomerType returns.
 */
package com.cytelin.v21.iface.bobject;

import java.math.BigDecimal;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;

/**
 * {@code IBCustomerType} - interface definition.
 *
 */
public interface IBCustomerType extends IBusinessObject {
	public BigDecimal getId();

	public void setName(final String name);
	public String getName();

	public void setConstant(final int constant);
	public int getConstant();

	public IBCustomerType[] fetchAll() throws VException;

	public boolean load(final String name) throws VException;
	public boolean loadById(BigDecimal id) throws VException;
}
