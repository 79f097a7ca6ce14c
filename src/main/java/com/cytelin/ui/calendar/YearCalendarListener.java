package com.cytelin.ui.calendar;

/**
 * Callbacks from YearCalendar. In the code shown, it calls dateSelected, monthChangeRequest,
 * monthsDisplayed, currentMonthUpDated, displayingJanuary and displayingDecember; the last four
 * are sent on every render. Months and dates use the zero-based numbering of YearCalendar, and
 * monthChangeRequest is only a request, so the receiver must call setCurrentMonth itself.
 */
public interface YearCalendarListener
{
    /**
     * monthCalendar method
     * @param month java.util.Calendar month where the date was selected.
     * @param date java.util.Calendar date selected
     * @param buttonPressed java.awt.event.MouseEvent.BUTTON1
     */
    public void dateSelected(int year,int month,int date,int buttonPressed);

    /**
     * monthCalendar method signifies a range was added to the MonthCalendar
     * @param range java.util.Calender range added
     */
    public void rangeAdded(DateRangeMonth range);

    /**
     * monthCalendar method
     * @param range java.util.Calender range removed
     */
    public void rangeRemoved(DateRangeMonth range);


    /**
     * monthCalendar method signifies user want to move to a different month
     * @param delta number of months to move, negative to move backward
     */
    public void monthChangeRequest(int delta);


    /**
     * signifies a call to getCurrentMonth actual month from which calendats display.
     */
    public void currentMonthUpDated();

    /**
     * How many MonthCalendars can fit on the YearCalendar and are being displayed.
     * @param displayed
     */
    public void monthsDisplayed(int displayed);

    /**
     * If the year is displaying December.
     */
    public void displayingDecember();

    /**
     * If the year is displaying January.
     */
    public void displayingJanuary();
}
