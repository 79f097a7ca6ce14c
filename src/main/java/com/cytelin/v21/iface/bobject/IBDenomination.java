/*
 * Declares a denomination business object: a named unit of an IBCurrency with an ICurrency value,
 * a url, validity dates, and acceptable and coin flags. It is loaded by currency and name or by
 * id, and fetched per currency, as a group, or in full.
 */
package com.cytelin.v21.iface.bobject;

import java.math.BigDecimal;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface.ICurrency;
import uk.co.datafit.system.iface2.IBusinessObject;
import uk.co.datafit.util.LocalDate;

/**
 * {@code IBDenomination} - interface definition.
 * <p>
 * Represents denomination information.
 *
 */
public interface IBDenomination extends IBusinessObject {
	public BigDecimal getId();
	public IBCurrency getCurrency() throws VException;
	public void setCurrency(final IBCurrency currency) throws VException;
	public String getName();
	public void setName(final String name);
	public ICurrency getValue() throws VException;
	public void setValue(final ICurrency value);
	public String getUrl();
	public void setUrl(final String url);
	public LocalDate getEffectiveDate();
	public void setEffectiveDate(final LocalDate effectiveDate);
	public LocalDate getExpirationDate();
	public void setExpirationDate(final LocalDate expirationDate);
	public boolean isAcceptable();
	public void setAcceptable(final boolean acceptable);
	public boolean getCoin();
	public void setCoin(final boolean coin);

	public IBDenomination[] fetchByCurrency(IBCurrency currency) throws VException;
	/**
	 * The group fetch takes a group root, an absolute flag and a field-name array, the same shape
	 * as IBCurrency's group fetches, with the currency added last.
	 */
	public IBusinessObject[] fetchGroupByCurrency(final IBusinessObject groupRoot, final boolean absolute, final String[] fields, final IBCurrency currency) throws VException;
	public boolean load(final IBCurrency currency, final String name) throws VException;
	public boolean loadById(final BigDecimal id) throws VException;
	public IBDenomination[] fetchAll() throws VException;
}
