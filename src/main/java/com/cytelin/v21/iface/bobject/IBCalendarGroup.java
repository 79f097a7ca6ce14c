/*
 * Declares the contract for a calendar group with a BigDecimal id, name and description, all of
 * whose accessors declare VException. fetchCalendars returns IBCalendar entries, fetchByOrgu and
 * fetchAll return groups, and loadById returns void rather than a boolean.
 */
package com.cytelin.v21.iface.bobject;

import java.math.BigDecimal;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;

/**
 * Interface to the CalendarGroup BO.
 * A set of calendars grouped by different calendarisations, such as businesses
 */

public interface IBCalendarGroup extends IBusinessObject {


    public void setID(BigDecimal p_id) throws VException;
    public BigDecimal getID() throws VException;
    public void setName(String p_name) throws VException;
    public String getName() throws VException;
    public void setDescription(String p_description) throws VException;
    public String getDescription() throws VException;
    public IBCalendarGroup[] fetchAll() throws VException;
    public IBCalendar[] fetchCalendars() throws VException;
    public IBCalendarGroup[] fetchByOrgu() throws VException;
    public void loadById(BigDecimal p_id) throws VException;
}
