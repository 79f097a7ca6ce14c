/*
 * Declares the currency business object: a code, name, mask, image urls, validity dates, decimal
 * places, symbol and euro flags, plus its smallest denomination and owning IBOrgUnit. Lookups go
 * by code string or BigDecimal id. The fetchGroup variants take a group root, an absolute flag and
 * a field-name array. Most accessors that reach related objects declare VException.
 */
package com.cytelin.v21.iface.bobject;

import java.math.BigDecimal;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface.ICurrency;
import uk.co.datafit.system.iface2.IBusinessObject;
import uk.co.datafit.util.LocalDate;

/**
 * {@code IBCurrency} - interface definition.
 * <p>
 * Represents currency information.
 *
 */
public interface IBCurrency extends IBusinessObject {
	public BigDecimal getId();
	public String getCode();
	/**
	 * Unlike the other plain setters here, setCode declares VException, so assigning a code can
	 * fail.
	 */
	public void setCode(final String code) throws VException;
	public String getName();
	public void setName(final String name);
	public String getMask();
	public void setMask(final String mask);
	public String getImageUrl();
	public void setImageUrl(final String imageUrl);
	public String getThumbUrl();
	public void setThumbUrl(final String thumbUrl);
	public LocalDate getEffectiveDate();
	public void setEffectiveDate(final LocalDate effectiveDate);
	public LocalDate getExpirationDate();
	public void setExpirationDate(final LocalDate expirationDate);
	public int getDecimalPlaces();
	public void setDecimalPlaces(final int decimalPlaces);
	public String getSymbol();
	public void setSymbol(final String symbol);
	public boolean isEuroCurrency();
	public void setEuroCurrency(final boolean euroCurrency);
	public boolean isEuroMember();
	public void setEuroMember(final boolean euroMember);
	/**
	 * isLocalCurrency has no matching setter, so this flag cannot be set through this interface.
	 */
	public boolean isLocalCurrency();

	public boolean load(final String id) throws VException;
	public boolean loadById(final BigDecimal id) throws VException;
	public IBCurrency[] fetchAll() throws VException;
	public IBCurrency[] fetchValidCurrencies() throws VException;
	public IBusinessObject[] fetchGroupValidCurrencies(final IBusinessObject groupRoot, final boolean absolute, final String[] fields) throws VException;
	public IBusinessObject[] fetchGroupValidExistingCurrencies(final IBusinessObject groupRoot, final boolean absolute, final String[] fields) throws VException;
	/**
	 * The smallest denomination is exposed three ways: by name, by an ICurrency value, and as a
	 * whole IBDenomination whose getCurrency leads back to an IBCurrency.
	 */
	public String getSmallestDenominationName() throws VException;
	public void setSmallestDenominationName(final String smallestDenominationName) throws VException;
	public ICurrency getSmallestDenominationValue() throws VException;
	public void setSmallestDenominationValue(final ICurrency smallestDenominationValue) throws VException;
	public IBDenomination getSmallestDenomination() throws VException;
	public boolean isValidCurrencyCode(final String code) throws VException;

	public void setOrgUnit(IBOrgUnit orgUnit);
	public IBOrgUnit getOrgUnit() throws VException;
}
