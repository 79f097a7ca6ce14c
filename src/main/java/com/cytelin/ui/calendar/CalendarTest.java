/*
 * Opens a 400 by 410 window with a single VCalendar filling the centre of a BorderLayout, and ends
 * the JVM when the window is closed. The class also implements the year and month calendar
 * listener callbacks. Only the December and January callbacks do anything, and they print a line
 * to standard output; the others are empty.
 */
package com.cytelin.ui.calendar;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

public class CalendarTest extends WindowAdapter implements YearCalendarListener,MonthCalendarListener{
	JFrame me = new JFrame();
	VCalendar calendar;
	int currentMonth;
	int year = 2000;
	int month = -1;
	int day = -1;

	
	public CalendarTest() {
		calendar = new VCalendar();
		// Registering this adapter is what routes the frame's close event to windowClosing below.
		me.addWindowListener(this);
		me.setSize(400,410);
		me.getContentPane().setLayout(new BorderLayout());
		me.getContentPane().add(calendar,BorderLayout.CENTER);
		me.show();
	}

	public static void main(String[] s){
		new CalendarTest();
	}

	public void windowClosing(WindowEvent we){
		// System.exit is needed because a JFrame's default close action only hides the window,
		// which would leave the program running.
		System.exit(0);
	}

	public void dateSelected(int year,int month,int day,int mouseButtonClicked){
	}
	public void displayingDecember(){
		System.out.println("Displaying december");
	}
	public void displayingJanuary(){
		System.out.println("Displaying january");
	}
	public void rangeAdded(DateRangeMonth range){}
	public void rangeRemoved(DateRangeMonth range){}
	public void monthChangeRequest(int delta){}
	public void currentMonthUpDated(){}
	public void monthsDisplayed(int calendars){}
    public void dateSelected(int month, int date, int mouseButtonClicked) {}
    public void rangeAdded(DateRangeDay range) {}
    public void rangeRemoved(DateRangeDay range) {}
}
