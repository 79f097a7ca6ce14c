/*
 * Declares a promotion business object. It holds a code, a description, receipt text and
 * timestamps, and a schedule built from a start and end date, start and end times, an allDay flag
 * and weekday flags. It links to a campaign and to two validation codes, one for promotion type
 * and one for category, and carries authorisation details. A promotion owns promotion sets, which
 * are changed through addSet and removeSet, and keeps included org units, per-org-unit excluded
 * ones and an allStores flag. Lookups go by code or by id, and searches return either IBPromotion
 * arrays or generic IBusinessObject arrays.
 */
package com.cytelin.v21.iface.bobject;

import java.math.BigDecimal;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;
import uk.co.datafit.system.query.QQuery;
import uk.co.datafit.util.LocalDate;
import uk.co.datafit.util.LocalTime;

public interface IBPromotion extends IBusinessObject {

    public BigDecimal getId();
    
    public String getCode();
    public void setCode(String code);
    
    public String getDescription();
    public void setDescription(String description);
    
    public uk.co.datafit.util.LocalTimestamp getCreatedDateTime();
    public void setCreatedDateTime(uk.co.datafit.util.LocalTimestamp createdDateTime);
    
    public uk.co.datafit.util.LocalTimestamp getModifiedDateTime();
    public void setModifiedDateTime(uk.co.datafit.util.LocalTimestamp modifiedDateTime);
    
    public String getReceiptText();
    public void setReceiptText(String receiptText);
    
    /**
     * Linked objects such as this validation code declare VException only on the getter. The
     * matching setter takes the object directly.
     */
    public IBValidationCode getPromotionType() throws VException;
    public void setPromotionType(IBValidationCode value);
    
    public LocalDate getStartDate();
    public void setStartDate(LocalDate startDate);
    
    public LocalDate getEndDate();
    public void setEndDate(LocalDate endDate);
    
    public IBValidationCode getCategory() throws VException;
    public void setCategory(IBValidationCode value);
    
    public boolean getAllDay();
    public void setAllDay(boolean allDay);
    
    public LocalTime getStartTime();
    public void setStartTime(LocalTime startTime);
    
    public LocalTime getEndTime();
    public void setEndTime(LocalTime endTime);
    
    public java.math.BigDecimal getLimitQuantity();
    public void setLimitQuantity(java.math.BigDecimal limitQuantity);
    
    public boolean getPromMaximise();
    public void setPromMaximise(boolean promMaximise);
    
    /**
     * The weekday schedule is seven independent boolean flags, day1 to day7, with a separate
     * everyDay flag beside them. No method here keeps everyDay and the seven day flags in step.
     */
    public boolean getEveryDay();
    public void setEveryDay(boolean everyDay);
    
    public boolean getDay1();
    public void setDay1(boolean day1);
    
    public boolean getDay2();
    public void setDay2(boolean day2);
    
    public boolean getDay3();
    public void setDay3(boolean day3);
    
    public boolean getDay4();
    public void setDay4(boolean day4);
    
    public boolean getDay5();
    public void setDay5(boolean day5);
    
    public boolean getDay6();
    public void setDay6(boolean day6);
    
    public boolean getDay7();
    public void setDay7(boolean day7);
    
    public IBPromotionCampaign getCampaign() throws VException;
    public void setCampaign(IBPromotionCampaign value);
    
    public boolean getPriceOverride();
    public void setPriceOverride(boolean priceOverride);
    
    public java.math.BigDecimal getUserId();
    public void setUserId(java.math.BigDecimal userId);
    
    public boolean getAuthorised();
    public void setAuthorised(boolean authorised);
    
    public uk.co.datafit.util.LocalTimestamp getAuthorisedDateTime();
    public void setAuthorisedDateTime(uk.co.datafit.util.LocalTimestamp authorisedDateTime);
    
    public boolean getAllStores();
    /**
     * Unlike the other plain flag setters, setAllStores declares VException, so changing this flag
     * can fail with that exception.
     */
    public void setAllStores(boolean allStores) throws VException;
    
    /**
     * Sets are handled as a collection. getSets returns an array, and changes go through addSet
     * and removeSet, since there is no setter for the whole array.
     */
    public IBPromotionSet[] getSets() throws VException;
    public void addSet(IBPromotionSet set) throws VException;
    public void removeSet(IBPromotionSet set) throws VException;
    
    /**
     * Included org units form one flat list. Each excluded-org-unit call takes a first IBOrgUnit
     * argument named promotion, which selects the list being read or changed.
     */
    public IBOrgUnit[] getIncludedOrgUnits();
    public void addIncludedOrgUnit(IBOrgUnit orgUnit);
    public void removeIncludedOrgUnit(IBOrgUnit orgUnit);
    
    public IBOrgUnit[] getExcludedOrgUnits(IBOrgUnit promotion);
    public void addExcludedOrgUnit(IBOrgUnit promotion, IBOrgUnit orgUnit);
    public void removeExcludedOrgUnit(IBOrgUnit promotion, IBOrgUnit orgUnit);
    
    public boolean load(java.lang.String code) throws VException;
    
    public boolean loadById(java.math.BigDecimal id) throws VException;
    
    /**
     * fetchQuery and fetchGroup return the generic IBusinessObject type, so callers that need
     * IBPromotion must cast each element. fetchAll and fetchPromotions return typed arrays.
     */
    public IBusinessObject[] fetchQuery(QQuery query) throws VException;
    
    public IBusinessObject[] fetchGroup(IBusinessObject org, boolean includeChildren) throws VException;
    
    public IBPromotion[] fetchAll() throws VException;
    
    /**
     * Returns a raw Vector with no element type, so every element must be cast by the caller.
     */
    public java.util.Vector getOrgUnits(boolean includeChildren) throws VException;
    
    /**
     * Combines text criteria on description, code and receipt text with a start date and an org
     * unit in a single search.
     */
    public IBPromotion[] fetchPromotions(String description, String code, String receiptText, LocalDate startDate, IBOrgUnit org) throws VException;
    
    public IBPromotion copy() throws VException;
    public void setCreatedAtOrgUnit(IBOrgUnit value);
    public IBOrgUnit getCreatedAtOrgUnit() throws VException;
    
    /**
     * Returns a BigDecimal and, unlike the fetch methods, declares no VException.
     */
    public java.math.BigDecimal count();
    
    /**
     * Takes a promotion code, the same key that load accepts, and returns only a boolean.
     */
    public boolean exsits(java.lang.String promCode) throws VException;

}
