/*
 * Holds a range between two month/day points with two highlight colours. Months are
 * java.util.Calendar constants (JANUARY to DECEMBER, that is 0 to 11) and days are limited to 0 to
 * 30. The full constructor and the setters check every value and throw CalendarException on
 * anything out of bounds. Every start and end getter first calls flipReversedDates, so a reversed
 * range is swapped in place before it is read. compare, equals and hashCode all look only at the
 * start point, packed as month*1000+day.
 */
package com.cytelin.ui.calendar;

import java.awt.Color;
import java.util.Calendar;
import java.util.Comparator;

public class DateRangeMonth implements Comparator{
	private int startMonth;
	private int startDate;
	private int endMonth;
	private int endDate;
	private Color highLight;
	private Color altHighLight;

    /**
     * A startMonth of -1 is below Calendar.JANUARY, so neither the setters nor the full
     * constructor would accept it. The other fields stay zero and both colours stay null.
     */
    public DateRangeMonth() {
		startMonth = -1;
    }
    /**
     * The checks run in argument order, so the first bad value decides the message. Because the
     * constructor throws, no partly filled object is returned.
     */
    public DateRangeMonth(int startMonth,int startDate,int endMonth,int endDate,Color highlight, Color altHighlight) throws CalendarException{
		if (startMonth >= Calendar.JANUARY && startMonth <= Calendar.DECEMBER){
			this.startMonth = startMonth;
		}
		else{
			throw new CalendarException("Error DateRangeMonth: Start month is out of vaild range Calendar.JANUARY >= " + startMonth + " <= Calendar.DECEMBER");
		}
		if (startDate >= 0 && startDate <= 30){
			this.startDate = startDate;
		}
		else{
			throw new CalendarException("Error DateRangeMonth: Start date is out of vaild range 0 <= " + startDate + " <= 30");
		}
		if (endMonth >= Calendar.JANUARY && endMonth <= Calendar.DECEMBER){
			this.endMonth = endMonth;
		}
		else{
			throw new CalendarException("Error DateRangeMonth: end Month is out of vaild range Calendar.JANUARY >= " + endMonth + " <= Calendar.DECEMBER");
		}
		if (endDate >= 0 && endDate <= 30){
			this.endDate = endDate;
		}
		else{
			throw new CalendarException("Error DateRangeMonth: end date is out of vaild range 0 <= " + endDate + " <= 30");
		}
		if (highlight != null){
			this.highLight = highlight; 
		}
		else{
			throw new CalendarException("Error DateRangeMonth: Highlight colour may not be null");
		}
		if (altHighlight != null){
			this.altHighLight = altHighlight; 
		}
		else{
			throw new CalendarException("Error DateRangeMonth: alternate highlight colour may not be null");
		}
    }


	/**
	 * Setters never flip. A reversed start and end is resolved at the next getter call.
	 */
	public void setStartMonth(int startMonth) throws CalendarException {
		if (startMonth >= Calendar.JANUARY && startMonth <= Calendar.DECEMBER){
			this.startMonth = startMonth;
		}
		else{
			throw new CalendarException("Error DateRangeMonth.setStartMonth: Start month is out of vaild range Calendar.JANUARY >= " + startMonth + " <= Calendar.DECEMBER");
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
			throw new CalendarException("Error DateRangeMonth.setStartDate: Start date is out of vaild range 0 <= " + startDate + " <= 30");
		}
	}

	public int getStartDate() throws CalendarException{
		flipReversedDates();
		return startDate;
	}


	public void setEndMonth(int endMonth) throws CalendarException {
		if (endMonth >= Calendar.JANUARY && endMonth <= Calendar.DECEMBER){
			this.endMonth = endMonth;
		}
		else{
			throw new CalendarException("Error DateRangeMonth.setEndMonth: end Month is out of vaild range Calendar.JANUARY >= " + endMonth + " <= Calendar.DECEMBER");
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
			throw new CalendarException("Error DateRangeMonth.setEndDate: end date is out of vaild range 0 <= " + endDate + " <= 30");
		}
	}
	public int getEndDate() throws CalendarException {
		flipReversedDates();
		return endDate;
	}

	protected void flipReversedDates() {
		int temp;
		// Compares month first, then day. For example, start 5/20 and end 5/3 share a month and 20
		// > 3, so they swap to 5/3 and 5/20. Start 7/1 and end 2/15 swap both the month pair and
		// the day pair together.
		if (startMonth > endMonth || (startMonth == endMonth && startDate > endDate)){
			temp = startMonth;
			startMonth = endMonth;
			endMonth = temp;
			temp = startDate;
			startDate = endDate;
			endDate = temp;
		}
		
	}

	/**
	 * Unlike the constructor, the colour setters accept null.
	 */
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
			DateRangeMonth range1;
			DateRangeMonth range2;
			range1 = (DateRangeMonth)(o1);
			range2 = (DateRangeMonth)(o2);

			try{
				// The getters flip both ranges first, so each range's earlier endpoint is
				// compared. For example, month 2 day 5 packs to 2005 and sorts before month 3 day
				// 1 at 3001. Because 1000 exceeds any day from 0 to 30, the month always
				// dominates.
				int compositeDate1 = range1.getStartMonth() * 1000 + range1.getStartDate();
				int compositeDate2 = range2.getStartMonth() * 1000 + range2.getStartDate();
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
		// End points and colours are ignored. Two ranges that start on the same month/day are
		// equal however they end, which matches compare and hashCode. A null argument fails
		// instanceof and gives false.
		if (obj instanceof DateRangeMonth){
			DateRangeMonth range = (DateRangeMonth)obj;
			try{
				int compositeDate1 = getStartMonth() * 1000 + getStartDate();
				int compositeDate2 = range.getStartMonth() * 1000 + range.getStartDate();
				result = compositeDate1  == compositeDate2;
			}
			catch (CalendarException e) {}
		}
		return result;
	}
	public int hashCode() {
		// Flipping before hashing reads the same start point that equals uses, which keeps the two
		// consistent.
		flipReversedDates();
		return startMonth * 1000 + startDate;
	}
	public String toString() {
		// Prints the raw fields without flipping, so a reversed range shows in its stored order.
		return "month Range Start " + startMonth + "/" + startDate + " End " + endMonth + "/" + endDate;
	}
	/**
	 * Uses the same month*1000+day packing as compare but reads the fields directly with no flip,
	 * so a reversed range reports its stored start rather than its earlier point.
	 */
	public int getOptimisedStartDate(){
		return (startMonth * 1000 + startDate);
	}
	public int getOptimisedEndDate() {
		return (endMonth * 1000 + endDate);
	}
}
