/*
 * Declares a cash session business object, keyed by a BigDecimal id within an org-unit code. It
 * holds till, operator, trading date, status, start and imbalance fields and links to an
 * IBBranchStatement. Loaders and fetchers select sessions by id, org unit, status code and trading
 * date. post and delete write changes back and, like the lookups, may throw VException.
 */
package com.cytelin.v21.iface.bobject;

import java.math.BigDecimal;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;
import uk.co.datafit.util.LocalDate;
import uk.co.datafit.util.LocalTimestamp;

/**
 * {@code IBCashSession} - interface definition.
 *
 */
public interface IBCashSession extends IBusinessObject {
	public BigDecimal getId();
	/**
	 * Reading the org-unit code can throw VException while setting it cannot, so callers must
	 * handle the checked exception on the getter only.
	 */
	public String getOrgUnitCode() throws VException;
	public void setOrgUnitCode(final String orgUnitCode);
	public String getCompanyCode();
	public void setCompanyCode(final String companyCode);
	public String getTillShortDesc();
	public void setTillShortDesc(final String tillShortDesc);
	public BigDecimal getOperatorCode();
	public void setOperatorCode(final BigDecimal operatorCode);
	public LocalDate getTradingDate();
	public void setTradingDate(final LocalDate tradingDate);
	public BigDecimal getStatusCode();
	public void setStatusCode(final BigDecimal statusCode);
	public LocalTimestamp getStartDate();
	public void setStartDate(final LocalTimestamp startDate);
	public String getImbalanceReason();
	public void setImbalanceReason(final String imbalanceReason);
	public BigDecimal getTransactionNumber();
	public void setTransactionNumber(final BigDecimal transactionNumber);
	public boolean getForced();
	public void setForced(final boolean forced);

	public IBBranchStatement getBranchStatement() throws VException;
	public void setBranchStatement(final IBBranchStatement branchStatement);

	/**
	 * A session is found by its id together with an org-unit code, not by the id alone.
	 */
	public boolean loadById(final BigDecimal id, final String orgUnitCode) throws VException;
	public IBCashSession[] fetchAll() throws VException;
	/**
	 * Narrows sessions by org unit, status code and trading date, while fetchLastSafeEvent below
	 * takes only the first two and returns a single session instead of an array.
	 */
	public IBCashSession[] fetchByOrgUnitAndStatusCode(final String orgUnitCode, final BigDecimal statusCode, final LocalDate tradingDate) throws VException;
	public IBCashSession fetchLastSafeEvent(final String orgUnitCode, final BigDecimal statusCode) throws VException;
	public void post() throws VException;
	public void delete() throws VException;
}
