/*
 * Holds a range between two year/month/day points with two highlight colours, and serves as a
 * Comparator that orders ranges by their start point. Months are java.util.Calendar constants (0
 * to 11) and days are 0 to 30, as checked by the full constructor and setters. Years are checked
 * only by their setters, which reject values below 1. Every start or end getter first calls
 * flipReversedDates, which swaps the whole start and end triples when the start lies after the
 * end. For comparison, equality and hashing, each point is packed as year*10000+month*100+day.
 */
package com.cytelin.ui.calendar;

import java.awt.Color;
import java.util.Calendar;
import java.util.Comparator;

public class DateRangeYear implements Comparator {
	/**
	 * These initial values matter only for the no-argument constructor, which then overrides
	 * startMonth with -1. The full constructor overwrites all of them.
	 */
	private int startYear = 1;
	private int startMonth;
	private int startDate = 1;
	private int endYear = 9999;
	private int endMonth = 12;
	private int endDate = 31;
	private Color highLight;
	private Color altHighLight;

    /**
     * A startMonth of -1 is below Calendar.JANUARY, a value no setter accepts. Both colours stay
     * null.
     */
    public DateRangeYear() {
		startMonth = -1;
    }
    /**
     * Here both years are stored unchecked, whereas setStartYear and setEndYear reject values
     * below 1. Only months, days and colours are validated, in argument order.
     */
    public DateRangeYear(int startYear, int startMonth,int startDate,int endYear, int endMonth, int endDate,Color highlight, Color altHighlight) throws CalendarException{
		this.startYear = startYear;
		if (startMonth >= Calendar.JANUARY && startMonth <= Calendar.DECEMBER){
			this.startMonth = startMonth;
		}
		else{
			throw new CalendarException("Error DateRangeYear: Start month is out of vaild range Calendar.JANUARY >= " + startMonth + " <= Calendar.DECEMBER");
		}
		if (startDate >= 0 && startDate <= 30){
			this.startDate = startDate;
		}
		else{
			throw new CalendarException("Error DateRangeYear: Start date is out of vaild range 0 <= " + startDate + " <= 30");
		}
		this.endYear = endYear;
		if (endMonth >= Calendar.JANUARY && endMonth <= Calendar.DECEMBER){
			this.endMonth = endMonth;
		}
		else{
			throw new CalendarException("Error DateRangeYear: end Month is out of vaild range Calendar.JANUARY >= " + endMonth + " <= Calendar.DECEMBER");
		}
		if (endDate >= 0 && endDate <= 30){
			this.endDate = endDate;
		}
		else{
			throw new CalendarException("Error DateRangeYear: end date is out of vaild range 0 <= " + endDate + " <= 30");
		}
		if (highlight != null){
			this.highLight = highlight; 
		}
		else{
			throw new CalendarException("Error DateRangeYear: Highlight colour may not be null");
		}
		if (altHighlight != null){
			this.altHighLight = altHighlight; 
		}
		else{
			throw new CalendarException("Error DateRangeYear: alternate highlight colour may not be null");
		}
    }

	/**
	 * Setters never flip, so setting a start year later than the end year is allowed until the
	 * next getter swaps the two triples.
	 */
	public void setStartYear(int startYear) throws CalendarException {
		if (startYear < 1) {
			throw new CalendarException("Error DateRangeYear.setStartYear: startYear can not be less than 1");
		}
		this.startYear = startYear;
	}

	public int getStartYear() {
		flipReversedDates();
		return startYear;
	}
	public void setStartMonth(int startMonth) throws CalendarException {
		if (startMonth >= Calendar.JANUARY && startMonth <= Calendar.DECEMBER){
			this.startMonth = startMonth;
		}
		else{
			throw new CalendarException("Error DateRangeYear.setStartMonth: Start month is out of vaild range Calendar.JANUARY >= " + startMonth + " <= Calendar.DECEMBER");
		}
	}

	public int getStartMonth() throws CalendarException{
		flipReversedDates();
		return startMonth;
	}
	public void setStartDate(int startDate) throws CalendarException {
		if (startDate >= 0 && startDate <= 30){
			this.startDate = startDate;
		}
		else{
			throw new CalendarException("Error DateRangeYear.setStartDate: Start date is out of vaild range 0 <= " + startDate + " <= 30");
		}
	}

	public int getStartDate() throws CalendarException{
		flipReversedDates();
		return startDate;
	}
	public void setEndYear(int endYear) throws CalendarException {
		if (endYear < 1) {
			throw new CalendarException("Error DateRangeYear.setEndYear: endYear must be greater than 0");
		}
		this.endYear = endYear;
	}

	public int getEndYear() {
		flipReversedDates();
		return endYear;
	}
	public void setEndMonth(int endMonth) throws CalendarException {
		if (endMonth >= Calendar.JANUARY && endMonth <= Calendar.DECEMBER){
			this.endMonth = endMonth;
		}
		else{
			throw new CalendarException("Error DateRangeYear.setEndMonth: end Month is out of vaild range Calendar.JANUARY >= " + endMonth + " <= Calendar.DECEMBER");
		}
	}

	public int getEndMonth()  throws CalendarException{
		flipReversedDates();
		return endMonth;
	}


	public void setEndDate(int endDate) throws CalendarException {
		if (endDate >= 0 && endDate <= 30){
			this.endDate = endDate;
		}
		else{
			throw new CalendarException("Error DateRangeYear.setEndDate: end date is out of vaild range 0 <= " + endDate + " <= 30");
		}
	}
	public int getEndDate() throws CalendarException {
		flipReversedDates();
		return endDate;
	}

	protected void flipReversedDates() {
		int temp;
		// Compares year first, then month, then day. For example, start 2001/0/10 and end
		// 2000/11/5 have the larger year at the start, so all three pairs swap, giving start
		// 2000/11/5 and end 2001/0/10. Identical points are left alone.
		if (startYear > endYear ||(startYear == endYear && startMonth > endMonth) || (startYear == endYear && startMonth == endMonth && startDate > endDate)){
			temp = startYear;
			startYear = endYear;
			endYear = temp;
			temp = startMonth;
			startMonth = endMonth;
			endMonth = temp;
			temp = startDate;
			startDate = endDate;
			endDate = temp;
		}
		
	}

	public void setHighLight(Color colour){
		highLight = colour;
	}

	public Color getHighLight(){
		return highLight;
	}
	public void setAltHighLight(Color colour){
		altHighLight = colour;
	}

	public Color getAltHighLigh(){
		return altHighLight;
	}

	public int compare(Object o1, Object o2) {
		int result = 0;
		if (o1 != null && o2 != null){
			DateRangeYear range1;
			DateRangeYear range2;
			range1 = (DateRangeYear)(o1);
			range2 = (DateRangeYear)(o2);

			try{
				// The getters flip both ranges first. For example, year 2000, month 3, day 15
				// packs to 20000000+300+15 = 20000315. Month*100+day is at most 1130, below 10000,
				// and the day stays below 100, so the parts never overlap.
				int compositeDate1 = range1.getStartYear() * 10000 + range1.getStartMonth() * 100 + range1.getStartDate();
				int compositeDate2 = range2.getStartYear() * 10000 + range2.getStartMonth() * 100 + range2.getStartDate();
				if (compositeDate1 < compositeDate2) {
					result = -1;
				}
				else if(compositeDate1  > compositeDate2) {
					result =1;
				}
			}
			catch (CalendarException e) {}
		}
		return result;
	}

	public boolean equals(Object obj) {
		boolean result = false;
		if (obj instanceof DateRangeYear){
			// Unlike compare and DateRangeMonth.equals, equality needs both the start and the end
			// points to match. Colours are ignored, and a null argument fails instanceof and gives
			// false.
			DateRangeYear range1 = this;
			DateRangeYear range2 = (DateRangeYear)obj;
			try{
				int startDate1 = range1.getStartYear() * 10000 + range1.getStartMonth() * 100 + range1.getStartDate();
				int startDate2 = range2.getStartYear() * 10000 + range2.getStartMonth() * 100 + range2.getStartDate();
				int endDate1 = range1.getEndYear() * 10000 + range1.getEndMonth() * 100 + range1.getEndDate();
				int endDate2 = range2.getEndYear() * 10000 + range2.getEndMonth() * 100 + range2.getEndDate();
				result = (startDate1  == startDate2 && endDate1 == endDate2);
			}
			catch (CalendarException e) {}
		}
		return result;
	}
	public int hashCode() {
		// Flipping first means the hash reads the same normalised points that equals compares, so
		// equal ranges hash alike. For years near 9999, 31 times the packed start exceeds the int
		// range and simply wraps.
		flipReversedDates();
		return 31 * getOptimisedStartDate() + getOptimisedEndDate();
	}
	public String toString() {
		// Prints the raw fields without flipping, so a reversed range appears in its stored order.
		return "" + startYear + "/" + startMonth +"/" + startDate + " ... " + endYear + "/" + endMonth +"/" + endDate;
	}
	/**
	 * Uses the same packing as compare but reads the fields directly with no flip, so a reversed
	 * range reports its stored start. The hashCode method flips before calling these.
	 */
	public int getOptimisedStartDate(){
		return (startYear * 10000 + startMonth * 100 + startDate);
	}
	public int getOptimisedEndDate() {
		return (endYear * 10000 + endMonth * 100 + endDate);
	}
}
