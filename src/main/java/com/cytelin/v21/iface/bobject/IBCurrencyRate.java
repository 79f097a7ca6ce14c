/*
 * Declares an exchange rate business object linking a from and a to IBCurrency for an org unit and
 * a geographical region. It holds an effective date, buy and sell rates, and referal and inverted
 * flags. A rate is loaded by those four keys plus a timestamp, or by id. getCurrencyRates and
 * getHistory return arrays for a from currency, and getHistory is also narrowed to one to
 * currency. Future rates can be set and have a removeFutureRate call of their own.
 */
package com.cytelin.v21.iface.bobject;

import java.math.BigDecimal;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;
import uk.co.datafit.util.LocalDate;
import uk.co.datafit.util.LocalTimestamp;

/**
 * {@code IBCurrencyRate} - interface definition.
 * <p>
 * Represents currency rate information.
 *
 */
public interface IBCurrencyRate extends IBusinessObject {
	public String getCurrencyCode() throws VException;
	public String getCurrencyName() throws VException;
	public IBCurrency getFromCurrency() throws VException;
	public void setFromCurrency(final IBCurrency fromCurrency);
	public IBCurrency getToCurrency() throws VException;
	public void setToCurrency(final IBCurrency toCurrency);
	public IBGeographicalRegion getGeographicalRegion() throws VException;
	public void setGeographicalRegion(final IBGeographicalRegion geographicalRegion);
	public IBOrgUnit getOrgUnit() throws VException;
	public void setOrgUnit(final IBOrgUnit orgUnit);
	public LocalDate getEffectiveDate();
	public void setEffectiveDate(final LocalDate effectiveDate);
	/**
	 * Rates are boxed Double values, so any of them can be null. Current rates have getters only,
	 * while future rates can also be set.
	 */
	public Double getBuyRateCurrent();
	public Double getBuyRateFuture();
	public void setBuyRateFuture(final Double rate);
	public Double getSellRateCurrent();
	public Double getSellRateFuture();
	public void setSellRateFuture(final Double rate);
	public boolean getReferal();
	public void setReferal(final boolean referal);

	public boolean load(final IBOrgUnit orgUnit, final IBGeographicalRegion geographicalRegion, final IBCurrency fromCurrency, final IBCurrency toCurrency, final LocalTimestamp date) throws VException;
	public boolean loadById(BigDecimal id) throws VException;
	public IBCurrencyRate[] getCurrencyRates(final IBOrgUnit traderOrgUnit, final IBGeographicalRegion geographicalRegion, final IBCurrency fromCurrency) throws VException;
	public IBCurrencyRate[] getHistory(final IBOrgUnit traderOrgUnit, final IBGeographicalRegion geographicalRegion, final IBCurrency fromCurrency, final IBCurrency toCurrency) throws VException;
	/**
	 * Returns a boolean rather than a rate object, unlike getCurrencyRates and getHistory, which
	 * take the same first three arguments and return arrays.
	 */
	public boolean fetchCurrentRate(final IBOrgUnit traderOrgUnit, final IBGeographicalRegion geographicalRegion, final IBCurrency fromCurrency, final IBCurrency toCurrency) throws VException;
	public IBusinessObject[] fetchGroup(final IBOrgUnit traderOrgUnit, final IBGeographicalRegion geographicalRegion, final IBCurrency fromCurrency, final IBusinessObject groupRoot, final boolean absolute, final String[] fields) throws VException;
	public IBusinessObject[] fetchGroupHistory(final IBOrgUnit traderOrgUnit, final IBGeographicalRegion geographicalRegion, final IBCurrency fromCurrency, final IBCurrency toCurrency, final IBusinessObject groupRoot, final boolean absolute, final String[] fields) throws VException;
	/**
	 * removeFutureRate returns nothing, and isRemoveFutureRate is the boolean query named after
	 * it.
	 */
	public void removeFutureRate();
	
	public boolean isRemoveFutureRate();

	public BigDecimal getId();

	public boolean getInverted();
	public void setInverted(final boolean inverted);

	public boolean isDirty();

	public void fetchEmpty();
}
