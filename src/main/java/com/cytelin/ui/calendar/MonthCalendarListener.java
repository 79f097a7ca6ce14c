/*
 * Callbacks for month grid events: date selected, range added, range removed.
 */
package com.cytelin.ui.calendar;

public interface MonthCalendarListener {
	public void dateSelected(int month, int date, int button);
	public void rangeAdded(DateRangeDay range);
	public void rangeRemoved(DateRangeDay range);
}
