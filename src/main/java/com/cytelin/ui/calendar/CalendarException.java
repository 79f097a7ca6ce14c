/*
 * Checked exception carrying only a message, which the date range classes throw on invalid input.
 */
package com.cytelin.ui.calendar;

public class CalendarException extends Exception{
	public CalendarException(String message){
		super(message);
	}
}
