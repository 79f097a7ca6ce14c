/*
 * Mutable holder for a year, month and date, defaulting to 1900, 1, 1.
 */
package com.cytelin.ui.calendar;

public class CalendarDate{
	public int year = 1900;
	public int month = 1;
	public int date = 1;
}
