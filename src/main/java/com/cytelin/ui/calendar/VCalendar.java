/*
 * Adds only a public no-argument constructor to VCalendarBase.
 */
package com.cytelin.ui.calendar;

public class VCalendar extends VCalendarBase{
    public VCalendar() {
    }
}
