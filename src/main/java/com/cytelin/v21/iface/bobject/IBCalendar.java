/*
 * Declares the contract for a calendar entry: a named record with start and end LocalDate values,
 * an interval number, and links to an IBOrgUnit, IBCalendarType, IBGeographicalRegion, IBDateBand
 * and IBCalendarGroup. Most finders combine calendar type, date band, org unit and a date or date
 * range in fixed parameter orders. findPreviousDateByTypeAndDateBandAndOrgUnitAndDate returns a
 * LocalDate instead of records. Every accessor except those for the start and end dates declares
 * VException.
 */
package com.cytelin.v21.iface.bobject;

import java.math.BigDecimal;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;
import uk.co.datafit.util.LocalDate;

/**
 * Interface to the Calendar BO.
 * A set of system defined dates, calendarable by different criteria
 * such as calendar types
 */

public interface IBCalendar extends IBusinessObject
{
    public void setID(BigDecimal p_id) throws VException;

    public BigDecimal getID() throws VException;

    public void setOrgUnit(IBOrgUnit p_orgUnit) throws VException;

    public IBOrgUnit getOrgUnit() throws VException;

    public void setCalendarType(IBCalendarType p_calendarType) throws VException;

    public IBCalendarType getCalendarType() throws VException;

    public void setGeographicRegion(IBGeographicalRegion p_geographicRegion) throws VException;

    public IBGeographicalRegion getGeographicRegion() throws VException;

    public void setDateBand(IBDateBand p_dateBand) throws VException;

    public IBDateBand getDateBand() throws VException;

    public void setCalendarGroup(IBCalendarGroup p_calendarGroup) throws VException;

    public IBCalendarGroup getCalendarGroup() throws VException;

    public void setName(String p_name) throws VException;

    public String getName() throws VException;

    public void setStartDate(LocalDate p_startDate);

    public LocalDate getStartDate();

    public void setEndDate(LocalDate p_endDate);

    public LocalDate getEndDate();

    public void setIntervalNumber(int p_intervalNumber) throws VException;

    public int getIntervalNumber() throws VException;

    public IBCalendar[] fetchAll() throws VException;

    public IBCalendar[] fetchByType(IBCalendarType p_calendarType) throws VException;

    public IBCalendar[] fetchByGroup(IBCalendarGroup p_calendarGroup) throws VException;

    public IBCalendar[] fetchByDateRange(LocalDate p_startDate, LocalDate p_endDate) throws VException;

    public IBCalendar[] fetchByTypeAndDateRange(IBCalendarType p_calendarType, LocalDate p_startDate,
        LocalDate p_endDate) throws VException;

    public IBCalendar[] fetchByTypeAndDateBandAndOrgUnit(IBCalendarType p_calendarType, IBDateBand p_dateBand,
        IBOrgUnit p_orgUnit) throws VException;

    /**
     * Here the date band argument is named as a group and is paired with an IBCalendarGroup value.
     */
    public IBCalendar[] fetchByTypeAndDateBandGroupOrgUnit(IBCalendarType p_calendarType, IBDateBand p_dateBandGroup,
        IBCalendarGroup p_dateBandGroupValue, IBOrgUnit p_orgUnit) throws VException;

    public IBCalendar[] fetchByTypeAndDateBandAndOrgUnitAndDate(IBCalendarType p_calendarType, IBDateBand p_dateBand,
        IBOrgUnit p_orgUnit, LocalDate p_date) throws VException;

    public LocalDate findPreviousDateByTypeAndDateBandAndOrgUnitAndDate(IBCalendarType p_calendarType,
        IBDateBand p_dateBand, IBOrgUnit p_orgUnit, LocalDate p_date) throws VException;

    /**
     * loadById returns void rather than a boolean, so only VException or the instance's state can
     * tell the caller what happened.
     */
    public void loadById(BigDecimal p_id) throws VException;

    /**
     * loadBy takes five criteria, adding a geographic region, and returns a boolean.
     */
    public boolean loadBy(IBCalendarType p_calendarType, IBDateBand p_dateBand, IBOrgUnit p_orgUnit,
        IBGeographicalRegion p_geographicRegion, LocalDate p_date) throws VException;

    /**
     * These last two finders declare no VException, and here the interval number is taken as a
     * BigDecimal although the property itself is an int.
     */
    public IBCalendar[] fetchByDateBandStartDateAndIntervalNumber(IBDateBand p_dateBand, LocalDate p_startDate,
        BigDecimal p_intervalNumber);

    public IBCalendar[] fetchByDateBandAndStartDate(IBDateBand p_dateBand, LocalDate p_date);
}
