/*
 * Declares the contract for a branch statement covering a from and to LocalDate span for one
 * IBOrgUnit, also tagged with a week number and financial year. It holds ICurrency brought forward
 * and carried forward amounts, an IBCurrency legal tender, an IBValidationCode status, and
 * last-amended time and user fields. post and delete act on the record. loadByDates and
 * loadByDateTo look one up for an org unit, by date range or by end date.
 */
package com.cytelin.v21.iface.bobject;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface.ICurrency;
import uk.co.datafit.system.iface2.IBusinessObject;
import uk.co.datafit.util.LocalDate;
import uk.co.datafit.util.LocalTimestamp;

/**
 * Interface to the BranchStatement BO.
 * This class represents a statement for a branch in a certain week of
 * the year
 */

public interface IBBranchStatement extends IBusinessObject {

	public java.math.BigDecimal getId();
	public IBOrgUnit getOrgUnit()
				throws VException;
	/**
	 * getOrgUnit declares VException but setOrgUnit does not; the same split holds for the branch
	 * status accessors.
	 */
	public void setOrgUnit(IBOrgUnit p_orgUnit);
	public LocalDate getFromDate();
	public void setFromDate(LocalDate p_fromDate);
	public LocalDate getToDate();
	public void setToDate(LocalDate p_toDate);
	public int getWeekNumber();
	public void setWeekNumber(int p_weekNumber);
	public int getFinancialYear();
	public void setFinancialYear(int p_financialYear);
	public IBValidationCode getBranchStatus()
				throws VException;
	public void setBranchStatus(IBValidationCode p_branchStatus);
	public ICurrency getBroughtForward();
	public void setBroughtForward(ICurrency p_broughtForward);
	public ICurrency getCarriedForward();
	public void setCarriedForward(ICurrency p_carriedForward);
	public IBCurrency getLegalTender();
	public void setLegalTender(IBCurrency p_legalTender);
	public LocalTimestamp getLastAmended();
	public void setLastAmended(LocalTimestamp p_lastAmended);
	public String getLastAmendedBy();
	public void setLastAmendedBy(String p_lastAmendedBy);
	public IBBranchStatement[] fetchAll()
				throws VException;
	public void post()
				throws VException;
	public void delete()
				throws VException;
	public boolean loadById(java.math.BigDecimal p_id)
				throws VException;
	public boolean loadByDates(IBOrgUnit p_orgUnit, LocalDate p_fromDateRange, LocalDate p_toDateRange)
				throws VException;
	public boolean loadByDateTo(IBOrgUnit p_orgUnit, LocalDate p_toDateRange)
				throws VException;
}
