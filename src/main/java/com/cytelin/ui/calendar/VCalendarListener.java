/*
 * Callbacks for a calendar's date selection with month, date, button, and edits.
 */
package com.cytelin.ui.calendar;

public interface VCalendarListener {
	public void dateSelected(int month, int date, int button);
	public void edited();
}
