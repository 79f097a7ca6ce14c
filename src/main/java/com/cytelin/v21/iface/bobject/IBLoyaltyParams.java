/*
 * Loyalty rule parameters: a named, coded entry tied to a scheme, org unit, card type,
 * designation, product group, legal-tender currency and staff discount category. It holds a
 * discount percent, a points amount, and minimum and maximum limits per transaction and per time
 * period. Validity is held both as LocalTimestamp start and end values and as LocalDate values
 * with string times. Of the setters, only the two time setters are declared to throw VException.
 * The time period is a value and a units number, together with four boolean unit flags. Records
 * are found by id, by string, by template, or by template within a group.
 */
package com.cytelin.v21.iface.bobject;

import java.math.BigDecimal;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;
import uk.co.datafit.util.LocalDate;
import uk.co.datafit.util.LocalTimestamp;

public interface IBLoyaltyParams extends IBusinessObject
{

  public BigDecimal getId();

  public String getName();

  public void setName(String value);

  public IBLoyaltyScheme getScheme();

  public void setScheme(IBLoyaltyScheme value);

  public IBOrgUnit getOrgUnit();

  public void setOrgUnit(IBOrgUnit value);

  public IBValidationCode getCardType();

  public void setCardType(IBValidationCode value);

  public IBDesignation getDesignation();

  public void setDesignation(IBDesignation value);

  public IBProductGroup getProductGroup();

  public void setProductGroup(IBProductGroup value);

  public IBCurrency getLegalTender();

  public void setLegalTender(IBCurrency value);

  /**
   * Start and end each appear three ways: as timestamps here, as LocalDate values below, and as
   * strings through the time accessors.
   */
  public LocalTimestamp getStartDate();

  public void setStartDate(LocalTimestamp value);

  public LocalTimestamp getEndDate();

  public void setEndDate(LocalTimestamp value);

  public LocalDate getStartDateDate();

  public void setStartDateDate(LocalDate value);

  public LocalDate getEndDateDate();

  public void setEndDateDate(LocalDate value);

  public String getStartTime();

  public void setStartTime(String value) throws VException;

  public String getEndTime();

  public void setEndTime(String value) throws VException;

  public LocalTimestamp getCreatedDate();

  public void setCreatedDate(LocalTimestamp value);

  public LocalTimestamp getModifiedDate();

  public void setModifiedDate(LocalTimestamp value);

  public BigDecimal getDiscountPercent();

  public void setDiscountPercent(BigDecimal value);

  public BigDecimal getPointsAmount();

  public void setPointsAmount(BigDecimal value);

  public void setMinTransactionAmount(BigDecimal value);

  public BigDecimal getMinTransactionAmount();

  public void setMaxTransactionAmount(BigDecimal value);

  public BigDecimal getMaxTransactionAmount();

  public void setMinTimePeriodSpendAmount(BigDecimal value);

  public BigDecimal getMinTimePeriodSpendAmount();

  public void setMaxTimePeriodSpendAmount(BigDecimal value);

  public BigDecimal getMaxTimePeriodSpendAmount();

  public void setMaxTimePeriodTransactions(BigDecimal value);

  public BigDecimal getMaxTimePeriodTransactions();

  public void setTimePeriodValue(BigDecimal value);

  public BigDecimal getTimePeriodValue();

  public void setTimePeriodUnits(BigDecimal value);

  public BigDecimal getTimePeriodUnits();

  /**
   * Days, weeks, months and years each have their own boolean getter and setter, separate from the
   * BigDecimal units value above.
   */
  public boolean getUnitsDays();

  public void setUnitsDays(boolean value);

  public boolean getUnitsWeeks();

  public void setUnitsWeeks(boolean value);

  public boolean getUnitsMonths();

  public void setUnitsMonths(boolean value);

  public boolean getUnitsYears();

  public void setUnitsYears(boolean value);

  public IBValidationCode getStaffDiscountCategory();

  public void setStaffDiscountCategory(IBValidationCode value);

  public String getCode();

  public void setCode(String value);

  public boolean loadById(BigDecimal value) throws VException;

  public boolean load(String value) throws VException;

  /**
   * Filters by a template instance and a field name. The group form adds a group object and a
   * descending flag and returns IBusinessObject[].
   */
  public IBLoyaltyParams[] fetchByTemplate(IBLoyaltyParams template, String fieldName) throws VException;

  public IBusinessObject[] fetchGroupByTemplate(IBusinessObject group, boolean descending, IBLoyaltyParams template, String fieldName) throws VException;

  /**
   * A read-only boolean, separate from the getModifiedDate timestamp.
   */
  public boolean getModified();

  public IBLoyaltyParams[] fetchAll() throws VException;

}
