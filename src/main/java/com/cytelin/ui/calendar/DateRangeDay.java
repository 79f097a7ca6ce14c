/*
 * Holds a range of day numbers with a repeat frequency and two highlight colours, and also serves
 * as a Comparator that orders ranges by start day. The start and end getters first normalise the
 * range in place, swapping the bounds when start exceeds end, so the setters can be called in
 * either order. The colour getters throw CalendarException when their colour is unset.
 */
package com.cytelin.ui.calendar;

import java.awt.Color;
import java.util.Comparator;

public class DateRangeDay implements Comparator {
	/**
	 * These are candidate values for frequency, but nothing in this class checks that frequency is
	 * one of them.
	 */
	public static final int NONE = 0;
	public static final int DAY = 1;
	public static final int WEEK = 7;
	private int startDate;
	private int endDate;
	private int frequency;
	private Color altHighLight;
	private Color highLight;

	public DateRangeDay() {}

	/**
	 * Stores its arguments as given, with no range checks and no flip, and never actually throws
	 * the declared exception.
	 */
	public DateRangeDay(int start,int end,int freq,Color highLight,Color alt) throws CalendarException {
		frequency = freq;
		startDate = start;
		endDate = end;
		this.highLight = highLight; 
		altHighLight = alt;
	}

	public int getStartDate() throws CalendarException {
		flipReversedDates();
		return startDate;
	}
	public void setStartDate(int startDate) {
		this.startDate = startDate;
	}
	public void setEndDate(int endDate) {
		this.endDate = endDate;
	}

	public int getEndDate() throws CalendarException {
		flipReversedDates();
		return endDate;
	}
	public void setFrequency(int frequency) {
		this.frequency = frequency;
	}
	public int getFrequency() {
		return frequency;
	}
	/**
	 * For example, start 9 and end 3 become start 3 and end 9. Equal bounds are left as they are.
	 */
	protected void flipReversedDates() {
		int temp;
		if (startDate > endDate){
			temp = startDate;
			startDate = endDate;
			endDate = temp;
		}
	}
	public void setHighLight(Color newHighLight) {
		this.highLight = newHighLight;
	}

	public Color getHighLight() throws CalendarException {
		if (highLight == null){
			throw new CalendarException("Error: No highLight Colour");
		}
		return highLight;
	}

	public void setAltHighLight(Color altHighLight) {
		this.altHighLight = altHighLight;
	}

	public Color getAltHighLight() throws CalendarException {
		if (altHighLight == null){
			throw new CalendarException("Error: No alternative highLight Colour");
		}
		return altHighLight;
	}
// orders ranges by start date, null first
	public int compare(Object o1, Object o2) {
		// Reads the raw startDate fields without calling flipReversedDates, so a reversed range
		// sorts by its stored start. Two null arguments give 0.
		int result = 0;
		if (o1 != null && o2 != null){
			DateRangeDay day1;
			DateRangeDay day2;
			day1 = (DateRangeDay)(o1);
			day2 = (DateRangeDay)(o2);
			if (day1.startDate == day2.startDate){
				result = 0;
			}
			else if (day1.startDate < day2.startDate){
				result = -1;
			}
			else{
				result =  1;
			}
		}
		else if(o1 == null && o2 != null){
			result = -1;
		}
		else if(o1 != null && o2 == null){
			result = 1;
		}
		return result;
	}

	public boolean equals(Object obj) {
		boolean result = false;
		if (obj != null && obj instanceof DateRangeDay){
			DateRangeDay day = (DateRangeDay)(obj);
			try {
				// If the other range has no alternative highlight, its getter throws, the
				// exception is swallowed and result stays false.
				result = altHighLight.equals(day.getAltHighLight()) && endDate == day.endDate && frequency == day.frequency && startDate == day.startDate && highLight.equals(day.highLight); 
			}
			catch(CalendarException e) {}
		}
		return result;
	}
	public int hashCode() {
		// For example, start 3 and end 9 give 3009. The hash uses the same raw fields that equals
		// compares, so equal ranges hash alike.
		return startDate * 1000 + endDate;
	}
}
