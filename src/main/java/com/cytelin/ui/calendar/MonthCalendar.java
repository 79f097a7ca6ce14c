/*
 * Builds a Swing panel that shows one month as a six-row, seven-column grid of labels, with Monday
 * as the first column, under a month-and-year title. jbInit works out `offset` from the weekday of
 * day 1 and fills the 42 labels; later calls map a 0-based date to its label through `date +
 * offset - 1`. setSelectedDate and addRange colour labels, and clearSelectedDate and removeRange
 * restore them using `beforeHighLight` and `labelText`, which are captured earlier. A mouse
 * release on any label parses the label's name and sends a 0-based date to each registered
 * MonthCalendarListener, and addRange also notifies them through rangeAdded.
 */
package com.cytelin.ui.calendar;

import com.cytelin.ui.controls.VLabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Calendar;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * <p>Description: Displays a single month.
 * Can have dates highlighted, or date ranges highlighted.
 * Allows dates to be selected.
 * </p>
 */
public class MonthCalendar extends JPanel implements MouseListener{
	/**
	 * Colour for setSelectedDate; while null, that method derives a colour from the background and
	 * label text by XOR.
	 */
	private Color highLight = null;
	/**
	 * Captured from calendarPanel only when setSelectedDate applies a set highLight to a label not
	 * already in it; stays null until then, and clearSelectedDate and removeRange restore it as
	 * the background.
	 */
	private Color beforeHighLight = null;
	/**
	 * Default date-label foreground captured at the end of jbInit, before any colouring;
	 * removeRange restores it.
	 */
	private Color labelText = null;
	private JLabel dates[] = new JLabel[42];
	private Color calendarColour;
	private VLabel monthLabel = new VLabel();
	private VLabel dayMon = new VLabel();
	private VLabel dayWed = new VLabel();
	private BorderLayout calendarLayout = new BorderLayout();
	private VLabel daySun = new VLabel();
	private JPanel datePanel = new JPanel();
	private JPanel dayPanel = new JPanel();
	private VLabel dayFri = new VLabel();
	private GridLayout gridLayout = new GridLayout();
	private GridLayout dateLayout = new GridLayout();
	private VLabel dayThr = new VLabel();
	private VLabel dayTue = new VLabel();
	private JPanel calendarPanel = new JPanel();
	private VLabel daySat = new VLabel();
	private BorderLayout borderLayout = new BorderLayout();
	private String month = "Error. Month not set";
	private Calendar cal = null;
	private Color calendarBackground;
	private Color background;
	/**
	 * 0-based index of the last accepted selection; starts at 0 and clearSelectedDate resets it to
	 * 0.
	 */
	private int selectedDate;
	/**
	 * Monday-first 1-based column of day 1, from 1 (Monday) to 7 (Sunday).
	 */
	private int offset = 0;
	/**
	 * Created on the first addMonthCalendarListener call, so every use checks for null first.
	 */
	private Vector listeners = null;
	
	/**
	 * The calendar is held by reference and decides month, year and day count; if jbInit throws,
	 * the trace is printed and the panel stays partly built.
	 */
	public MonthCalendar(Calendar cal) {
		this.cal = cal;
		
		// Runs before jbInit so calendarColour is non-null for the XOR fallback in
		// setSelectedDate.
		setCalendarBackgroundColour(getBackground());
		try {
			jbInit();
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	/**
	 * Detaches this panel from all 42 date labels, after which clicks no longer reach listeners.
	 */
	public void destroy() {
		for(int x=0;x<dates.length;x++) {
			dates[x].removeMouseListener(this);
		}
	}
	public MonthCalendar() {
		this(Calendar.getInstance());
	}
	/**
	 * Lays out the title in NORTH and a panel holding the weekday header above the date grid in
	 * CENTER.
	 */
	private void jbInit() throws Exception {
		setMonth();
		this.setLayout(borderLayout);
		this.setBorder(BorderFactory.createLineBorder(Color.black));
		this.setBounds(new Rectangle(0, 0, 184, 138));
		monthLabel.setText(month + " " + cal.get(Calendar.YEAR));
		monthLabel.setHorizontalAlignment(SwingConstants.CENTER);
		dayMon.setHorizontalAlignment(SwingConstants.CENTER);
		dayMon.setText("Mon");
		dayWed.setToolTipText("");
		dayWed.setHorizontalAlignment(SwingConstants.CENTER);
		dayWed.setText("Wed");
		daySun.setHorizontalAlignment(SwingConstants.CENTER);
		daySun.setText("Sun");
		datePanel.setLayout(dateLayout);
		dayPanel.setLayout(gridLayout);
		dayFri.setText("Fri");
		dayFri.setHorizontalAlignment(SwingConstants.CENTER);
		dateLayout.setColumns(7);
		dateLayout.setRows(6);
		dayThr.setText("Thu");
		dayThr.setHorizontalAlignment(SwingConstants.CENTER);
		dayTue.setText("Tue");
		dayTue.setHorizontalAlignment(SwingConstants.CENTER);
		calendarPanel.setLayout(calendarLayout);
		daySat.setText("Sat");
		daySat.setHorizontalAlignment(SwingConstants.CENTER);
		// The title reads the month name from setMonth, which ran first, followed by the year.
		add(monthLabel, BorderLayout.NORTH);
		add(calendarPanel, BorderLayout.CENTER);
		calendarPanel.add(datePanel, BorderLayout.CENTER);
		calendarPanel.add(dayPanel, BorderLayout.NORTH);
		// Header order Monday to Sunday must match the offset mapping below.
		dayPanel.add(dayMon, null);
		dayPanel.add(dayTue, null);
		dayPanel.add(dayWed, null);
		dayPanel.add(dayThr, null);
		dayPanel.add(dayFri, null);
		dayPanel.add(daySat, null);
		dayPanel.add(daySun, null);

		String currentDate = "";

		//Columns start on Monday, so map the weekday to a 1-based column.
		Calendar first = (Calendar) cal.clone();
		first.set(Calendar.DATE, 1);
		switch(first.get(Calendar.DAY_OF_WEEK)) {
			// Sunday is the last column, so a month starting on Sunday leaves cells 0 to 5 blank.
			case Calendar.SUNDAY:
				offset = 7;
				break;
			case Calendar.MONDAY:
				offset = 1;
				break;
			case Calendar.TUESDAY:
				offset = 2;
				break;
			case Calendar.WEDNESDAY:
				offset = 3;
				break;
			case Calendar.THURSDAY:
				offset = 4;
				break;
			case Calendar.FRIDAY:
				offset = 5;
				break;
			case Calendar.SATURDAY:		
				offset = 6;
				break;
		}

		int day = 1;

		// Forty-two cells cover six weeks of seven columns. Cells before column offset-1 stay
		// blank, and so do cells after the month's last day. For example, if day 1 falls on a
		// Wednesday (offset 3), cells 0 and 1 are blank and cell 2 shows "1".
		for(int i = 0; i < 42; i++) {
			// `day` advances only when a cell shows it, so it stops at the month's actual maximum
			// (28 to 31).
			if ((i >= (offset-1)) && (cal.getActualMaximum(Calendar.DATE) >= day)) {
				currentDate = "" + day++;
			}
			else {
				// Blank cells get " " as text and name, so mouseReleased fails to parse them.
				currentDate = " ";
			}
			dates[i] = new JLabel(currentDate);
			// The name carries the day number that mouseReleased parses back.
			dates[i].setName(currentDate);
			dates[i].setHorizontalAlignment(SwingConstants.CENTER);
			dates[i].addMouseListener(this);
			datePanel.add(dates[i]);
		}

		// No foreground has been set yet, so any label gives the default text colour.
		labelText = dates[5].getForeground();
	}
	public Calendar getCalendar() {
		return cal;
	}
	public void setHighLight(Color highLight) {
		this.highLight = highLight;
	}
	public Color getHighLight() {
		return this.highLight;
	}
	public void setDayBackground(Color colour) {
		dayPanel.setBackground(colour);
	}
	public Color getDayBackground() {
		return dayPanel.getBackground();
	}
	public void setDayForeColour(Color colour) {
		dayMon.setForeground(colour);
		dayTue.setForeground(colour);
		dayWed.setForeground(colour);
		dayThr.setForeground(colour);
		dayFri.setForeground(colour);
		daySat.setForeground(colour);
		daySun.setForeground(colour);
	}
	public Color getDayForeColour() {
		return dayMon.getForeground();
	}
	//The JLabel array 'dates' is 42 long to accomodate 6 weeks.
	//The offset shifts a date to the label in its weekday column.
	public void setSelectedDate(int selectedDate) throws CalendarException{
		// Accepts 0 to days-in-month minus one, e.g. 0 to 29 for a 30-day month; with offset 6,
		// date 0 maps to dates[5], which shows "1".
		if (selectedDate >= 0 && selectedDate <= (cal.getActualMaximum(Calendar.DATE) -1)) {
			this.selectedDate = selectedDate;
			JLabel label = dates[selectedDate + offset - 1];
			Color color = highLight;
			// Fallback XORs each channel, e.g. background (238,238,238) with text (51,51,51) gives
			// (221,221,221).
			if (highLight == null) {
				System.out.println("Highlight is not set");
				color = new Color(
					calendarColour.getRed() ^ label.getForeground().getRed(),
					calendarColour.getGreen() ^ label.getForeground().getGreen(),
					calendarColour.getBlue() ^ label.getForeground().getBlue());
			}
			else {
				// If the label already has the highlight, beforeHighLight is not overwritten, so
				// the saved restore colour survives a repeat selection.
				if (!highLight.equals(label.getBackground())) {
					beforeHighLight = calendarPanel.getBackground();
					color = highLight;
				}
			}
			// A JLabel paints its background only when opaque.
			label.setOpaque(true);
			label.setBackground(color);
		}
		else {
			throw new CalendarException("Error MonthCalendar: selected date outside off allowed range: 0 <= selectedDate <= " + (cal.getActualMaximum(Calendar.DATE) -1));
		}
	}
	//Returns the date currently selected in the calendar.
	//Dates in the calendar are numbered from 0,
	//so if 2 is returned then it's actually the third date.
	public int getSelectedDate() throws CalendarException{
		if (selectedDate < 0) {
			throw new CalendarException("No date selected");
		}
		return selectedDate;
	}
	/**
	 * Out-of-range indexes are swallowed; selectedDate resets to 0 either way.
	 */
	public void clearSelectedDate(int date) {
		try {
			//Dates are numbered from 0; the offset maps them to their label.
			dates[date + offset - 1].setBackground(beforeHighLight);
			dates[date + offset - 1].setOpaque(false);
		}
		catch(Exception e) {
		}
		selectedDate = 0;
	}
	
	/**
	 * Duplicates are not checked, so a listener added twice is notified twice.
	 */
	public void addMonthCalendarListener(MonthCalendarListener l) {
		if (listeners == null) {
			listeners = new Vector();
		}
		listeners.add(l);
	}
	/**
	 * Vector.remove drops only the first matching entry.
	 */
	public void removeListeners(MonthCalendarListener l) {
		if (listeners != null) {
			listeners.remove(l);
		}
	}
	//addRange adds a range to the calendar.
	//The range consists of a start date, an end date and a highlight colour.
	//If listeners are defined then the rangeAdded method is called.
	public void addRange(DateRangeDay range) throws CalendarException{
		int start = range.getStartDate();
		range.getHighLight();
		// Only the end is checked, against days minus one; a 30-day month rejects end 30.
		if (range.getEndDate() > cal.getActualMaximum(Calendar.DATE)-1) {
			throw new CalendarException("Error: End date of:" + range.getEndDate() + " Exceeds number of days in the month:" + cal.getActualMaximum(Calendar.DATE));
		}
		// Inclusive loop; if start exceeds end no label changes, yet listeners are still notified.
		while(start <= range.getEndDate()) {
			dates[start + offset - 1].setOpaque(true);
			dates[start + offset - 1].setBackground(range.getHighLight());
			// Text is the highlight inverted per channel, e.g. (255,200,0) gives (0,55,255).
			dates[start + offset - 1].setForeground(new Color(
						range.getHighLight().getRed() ^ 0xFF,
						range.getHighLight().getGreen() ^ 0xFF,
						range.getHighLight().getBlue() ^ 0xFF));
			start++;
		}
		// Listeners run in the order they were added.
		if (listeners != null && listeners.size() > 0) {
			int i = 0;
			while(i < listeners.size()) {
				((MonthCalendarListener)listeners.get(i++)).rangeAdded(range);
			}
		}
	}
	//A range consists of a start date, end date & high light colour.
	public void removeRange(DateRangeDay range) {
		// Restores background and foreground but leaves labels opaque; a CalendarException stops
		// the loop silently.
		try {
			for(int x = range.getStartDate(); x <= range.getEndDate(); x++) {
				dates[x + offset - 1].setBackground(beforeHighLight);
				dates[x + offset - 1].setForeground(labelText);
			}
		}
		catch(CalendarException calE) {}
	}
	public void setDayFont(Font font) {
		dayMon.setFont(font);
		dayTue.setFont(font);
		dayWed.setFont(font);
		dayThr.setFont(font);
		dayFri.setFont(font);
		daySat.setFont(font);
		daySun.setFont(font);
	}
	public Font getDayFont() {
		return dayMon.getFont();
	}
	/**
	 * Applies to all 42 labels, blank cells included.
	 */
	public void setCalendarFont(Font font) {
		for(int i = 0; i < dates.length; i++) {
			dates[i].setFont(font);
		}
	}
	public Font getCalendarFont() {
		return dates[0].getFont();
	}
	public void setMonthFont(Font font) {
		monthLabel.setFont(font);
	}
	public Font getMonthFont() {
		return monthLabel.getFont();
	}
	/**
	 * Also stored for the XOR fallback in setSelectedDate.
	 */
	public void setCalendarBackgroundColour(Color calendarColour) {
		calendarPanel.setBackground(calendarColour);
		datePanel.setBackground(calendarColour);
		this.calendarColour = calendarColour;
	}
	public Color getCalendarBackgroundColour() {
		return calendarColour;
	}
	public void setMonthBackground(Color colour) {
		monthLabel.setBackground(colour);
		// Opaque so the background colour is painted.
		monthLabel.setOpaque(true);
	}
	public Color getMonthBackground() {
		return monthLabel.getBackground();
	}
	public void setMonthForeColour(Color colour) {
		monthLabel.setForeground(colour);
	}
	public Color getMonthForeColour() {
		return monthLabel.getForeground();
	}
	/**
	 * Overwrites the foregrounds addRange set on ranged labels.
	 */
	public void setCalendarForeColour(Color colour) {
		for(int i = 0; i < dates.length; i++) {
			dates[i].setForeground(colour);
		}
	}
	public Color getCalendarForeColour() {
		return dates[0].getForeground();
	}
	/**
	 * Maps the MONTH constant to its English name; jbInit calls this first so the title can use
	 * it.
	 */
	private void setMonth() {
		switch(cal.get(Calendar.MONTH)) {
			case Calendar.JANUARY:
				month = "January";
				break;
			case Calendar.FEBRUARY:
				month = "February";
				break;
			case Calendar.MARCH:
				month = "March";
				break;
			case Calendar.APRIL:
				month = "April";
				break;
			case Calendar.MAY:
				month = "May";
				break;
			case Calendar.JUNE:
				month = "June";
				break;
			case Calendar.JULY:
				month = "July";
				break;
			case Calendar.AUGUST:
				month = "August";
				break;
			case Calendar.SEPTEMBER:
				month = "September";
				break;
			case Calendar.OCTOBER:
				month = "October";
				break;
			case Calendar.NOVEMBER:
				month = "November";
				break;
			case Calendar.DECEMBER:
				month = "December";
				break;
			default:
				month = "Error. Unknown month.";
		}
	}
	/**
	 * Only mouseReleased acts; the other MouseListener methods are empty.
	 */
	public void mouseClicked(MouseEvent e) {
	}
	public void mousePressed(MouseEvent e) {
	}
	public void mouseReleased(MouseEvent e) {
		int fireDate;
		int button =  0;
		// Raw modifier mask from getModifiers, e.g. BUTTON1_MASK for the left button, passed on
		// unchanged as `button`.
		button = e.getModifiers();
		if (listeners != null && listeners.size() > 0) {
			try {
				// A label named "15" yields 15, sent as 14 to match the 0-based dates; a blank " "
				// label yields 0, sent as -1.
				fireDate = Integer.parseInt(e.getComponent().getName());
			}
			catch(Exception ne) {
				fireDate = 0;
			}
			for (int i = 0; i < listeners.size(); i++) {
				// Each listener's exception is swallowed so the rest still get called.
				try {
					((MonthCalendarListener)listeners.get(i)).dateSelected(cal.get(Calendar.MONTH), fireDate - 1, button);
				}
				catch(Exception f) {}
			}
		}
	}
	public void mouseEntered(MouseEvent e) {
	}
	public void mouseExited(MouseEvent e) {
	}
}
