/*
 * A Swing panel that shows the twelve months of one year as MonthCalendar components, placing as
 * many as fit in its current size and adding back/forward buttons only when the whole year does
 * not fit. The constructor builds the months, registers this panel as their listener and as its
 * own component listener, and renders once; every resize then calls render, which works out the
 * grid, picks the window of months starting at currentMonth and notifies the
 * YearCalendarListeners. The buttons do not scroll the view: they only send monthChangeRequest to
 * listeners, and the window moves only through setCurrentMonth, which re-renders. Date selections
 * from the months are passed on with the year added, and the styling and range methods pass work
 * to the month calendars after checking the month index is 0 to 11.
 */
package com.cytelin.ui.calendar;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentListener;
import java.util.Calendar;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;

public class YearCalendar extends JPanel implements MonthCalendarListener, ComponentListener, ActionListener {
    /**
     * Selector values for setButton and getButton; their range check assumes the two values are
     * consecutive, BACKBUTTON first.
     */
    public final static int BACKBUTTON = 0;
    public final static int FORWARDBUTTON = 1;
    private JPanel buttonPanel = new JPanel();
    private JPanel calendarPanel = new JPanel();
    private JButton backButton = new JButton();
    private JButton forwardButton = new JButton();
    private DateRangeMonth drm = new DateRangeMonth();
    /**
     * Only slots 0 to 11 are filled, one per zero-based month, so slot 12 stays null and destroy
     * skips it.
     */
    private MonthCalendar[] calendars = new MonthCalendar[13];
    private int year = 1900;
    /**
     * Zero-based index of the first month shown; render may move it back so the visible window
     * ends at December.
     */
    private int currentMonth = 0;
    /**
     * Created on the first addYearCalendarListener call; null means no listener yet, and every
     * notifying loop checks for that first.
     */
    private Vector listeners = null;
    private Vector ranges = null;
    /**
     * Gates only the forwarding of date selections; render and the button handler notify listeners
     * whatever its value.
     */
    private boolean enabled = true;

    public YearCalendar() {
        // Defaults to the current year; setEnabled(true) runs after the buttons exist, so it can
        // switch them on.
        this(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR));
        this.setEnabled(true);
    }

    public YearCalendar(int year) {
        this.year = year;
        try {
            // Any exception from setup is printed and swallowed, so the panel can be left partly
            // built.
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        setLayout(new BorderLayout());
        backButton.setText("Backward");
        backButton.addActionListener(this);
        forwardButton.setText("Forward");
        forwardButton.addActionListener(this);
        add(buttonPanel, BorderLayout.NORTH);
        buttonPanel.add(backButton, null);
        buttonPanel.add(forwardButton, null);
        add(calendarPanel, BorderLayout.CENTER);
        //Now set up the calendars.
        for (int i = 0; i < 12; i++) {
            // Each Calendar keeps the current time of day; only year, month and day are set, with
            // day 1 so that a short month does not roll over into the next.
            Calendar cal = Calendar.getInstance();
            cal.set(year, i, 1);
            calendars[i] = new MonthCalendar(cal);
            // Registering as listener lets date clicks in any month reach dateSelected below,
            // where the year is added.
            calendars[i].addMonthCalendarListener(this);
        }
        addComponentListener(this);
        // At construction the panel usually has zero size, so render finds room for no months: it
        // shows the buttons, leaves the grid empty and reports 0 to any listener.
        render();
    }

    /**
     * Detaches from and destroys all MonthCalendars.
     */
    public void destroy() {
        // Walks all 13 slots, so the unused last slot must be skipped by the null check.
        for (int i = 0; i < calendars.length; i++) {
            if (calendars[i] != null) {
                calendars[i].removeListeners(this);
                calendars[i].destroy();
            }
        }
    }

    /**
     * monthCalendar method
     *
     * @param month java.util.Calendar
     * @param date java.util.Calendar
     * @param buttonPressed NORTH_BUTTON,SOUTH_BUTTON
     */
    public void dateSelected(int month, int date, int buttonPressed) {
        // Listeners receive the month and date exactly as the month calendar reported them, with
        // this panel's year added.
        if (enabled && listeners != null) {
            int size = listeners.size();
            for (int i = 0; i < size; i++) {
                ((YearCalendarListener) listeners.get(i)).dateSelected(year, month, date, buttonPressed);
            }
        }
    }

    /**
     * monthCalendar method signifies a range was added to the MonthCalendar
     *
     * @param range java.util.Calender range added
     */
    public void rangeAdded(DateRangeDay range) {
    }

    /**
     * monthCalendar method
     *
     * @param range java.util.Calender range removed
     */
    public void rangeRemoved(DateRangeDay range) {
        System.out.println("Remove requested");
    }

    public void addYearCalendarListener(YearCalendarListener listener) {
        // The Vector allows duplicates, so a listener added twice is notified twice;
        // removeYearCalendarListener removes one copy per call.
        if (listeners == null)
            listeners = new Vector(10);
        listeners.add(listener);
    }

    public void removeYearCalendarListener(YearCalendarListener listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    private void render() {
        // January's minimum size is used as the cell size for every month.
        Dimension calD = calendars[0].getMinimumSize();
        Dimension yearD = getSize();
        //Work out how many MonthCalendars we can get onto the YearCalendar
        int calX = (int) (yearD.getWidth() / calD.getWidth());
        int calY = (int) (yearD.getHeight() / calD.getHeight());
        int i = 0;
        int noCals = 0;
        int endCalendar = 0;
        // This also drops the button panel, which is put back only when fewer than 12 calendars
        // fit.
        removeAll();
        calendarPanel.removeAll();
        noCals = calX * calY;
        // With no room the old layout is kept; actionPerformed casts this layout to GridLayout, so
        // it depends on at least one render having found room for a month.
        if (noCals > 0) {
            calendarPanel.setLayout(new GridLayout(calY, calX));
        }
        if (noCals < 12) {
            //Only add back and forward buttons if you can't render the whole year
            add(buttonPanel, BorderLayout.NORTH);
        }
        // Window rule: show months currentMonth up to endCalendar-1. With room for 4 and
        // currentMonth 10, endCalendar is min(14, 12) = 12, so currentMonth becomes 8 and
        // September to December are shown.
        this.currentMonth = Math.max(this.currentMonth, 0);
        endCalendar = Math.min(noCals + this.currentMonth, 12);
        if (endCalendar == 12) {
            // When the room exceeds 12, say 20, this gives 12 - 20 = -8, which the next check
            // turns into 0 so the whole year is shown.
            currentMonth = endCalendar - noCals;
        }
        if (currentMonth < 0)
            currentMonth = 0;
        // With no room endCalendar equals currentMonth, so nothing is added.
        for (i = currentMonth; i < endCalendar; i++) {
            calendarPanel.add(calendars[i]);
        }
        add(calendarPanel, BorderLayout.CENTER);
        revalidate();
        repaint();
        //Signal Listeners no of months being displayed.
        if (listeners != null) {
            YearCalendarListener listener = null;
            int size = listeners.size();
            for (int x = 0; x < size; x++) {
                listener = (YearCalendarListener) listeners.get(x);
                // Reports the grid capacity, which can exceed the months actually shown, for
                // example 20 when only 12 exist.
                listener.monthsDisplayed(noCals);
                listener.currentMonthUpDated();
                // When the whole year fits, both displayingJanuary and displayingDecember fire in
                // the same pass.
                if (this.currentMonth == 0) {
                    listener.displayingJanuary();
                }
                // Fires whenever the visible window ends at December (exclusive end index 12).
                if (endCalendar >= 12) {
                    listener.displayingDecember();
                }
            }
        }
    }

    public int getYear() {
        return year;
    }

    public int getCurrentMonth() {
        return currentMonth;
    }

    /**
     * Accepts 0 to 11, but render may then shift the value; setting 11 with room for 4 leaves
     * getCurrentMonth returning 8.
     */
    public void setCurrentMonth(int month) throws CalendarException {
        if (month < 0 || month > 11) {
            throw new CalendarException("Error: YearCalendar: month out of range value=" + month + ". Allowable range java.util.Calendar.JANUARY >= range <= java.util.Calendar.DECEMBER");
        }
        currentMonth = month;
        render();
    }

    public void componentHidden(java.awt.event.ComponentEvent e) {
    }

    public void setMonthBannerBackground(Color colour) {
        // The loop stays within 0 to 11, so the per-month check never throws here.
        for (int i = 0; i < 12; i++) {
            try {
                setMonthBannerBackground(i, colour);
            } catch (CalendarException e) {
                //Can't happen
            }
        }
    }

    public void setMonthBannerBackground(int month, Color colour) throws CalendarException {
        if (month < 0 || month > 11)
            throw new CalendarException("Error year Calendar: setMonthBannerBackground request:" + month + " out of ramge java.util.Calendar.JANUARY >= range <= java.util.Calendar.DECEMBER");
        // month is a zero-based index matching java.util.Calendar month constants, as set in
        // jbInit.
        calendars[month].setMonthBackground(colour);
    }

    public Color getMonthBannerBackground(int month) throws CalendarException {
        if (month < 0 || month > 11)
            throw new CalendarException("Error year Calendar: getMonthBannerBackground request:" + month + " out of ramge java.util.Calendar.JANUARY >= range <= java.util.Calendar.DECEMBER");
        return calendars[month].getMonthBackground();
    }

    public void setCalendarBackground(Color colour) {
        for (int i = 0; i < 12; i++) {
            try {
                setCalendarBackground(i, colour);
            } catch (CalendarException e) {
                //Can't happen
            }
        }
    }

    public void setCalendarBackground(int month, Color colour) throws CalendarException {
        if (month < 0 || month > 11)
            throw new CalendarException("Error year Calendar: setCalendarBackground request:" + month + " out of range java.util.Calendar.JANUARY >= range <= java.util.Calendar.DECEMBER");
        calendars[month].setCalendarBackgroundColour(colour);
    }

    public Color getMonthBackground(int month) throws CalendarException {
        return calendars[month].getBackground();
    }

    public void setDayBackground(Color colour) {
        for (int i = 0; i < 12; i++) {
            try {
                setDayBackground(i, colour);
            } catch (CalendarException e) {
                //Can't happen
            }
        }
    }

    public void setDayBackground(int month, Color colour) throws CalendarException {
        if (month < 0 || month > 11)
            throw new CalendarException("Error year Calendar: setDayBackground request:" + month + " out of range java.util.Calendar.JANUARY >= range <= java.util.Calendar.DECEMBER");
        calendars[month].setDayBackground(colour);
    }

    public Color getDayBackground(int month) throws CalendarException {
        if (month < 0 || month > 11)
            throw new CalendarException("Error year Calendar: getDayBackground request:" + month + " out of range java.util.Calendar.JANUARY >= range <= java.util.Calendar.DECEMBER");
        return calendars[month].getDayBackground();
    }

    public void setMonthFont(Font font) {
        for (int i = 0; i < 12; i++) {
            try {
                setMonthFont(i, font);
            } catch (CalendarException e) {
                //Can't happen
            }
        }
    }

    public void setMonthFont(int month, Font font) throws CalendarException {
        if (month < 0 || month > 11)
            throw new CalendarException("Error year Calendar: setMonthFont request:" + month + " out of range java.util.Calendar.JANUARY >= range <= java.util.Calendar.DECEMBER");
        calendars[month].setMonthFont(font);
    }

    public Font getMonthFont(int month) throws CalendarException {
        if (month < 0 || month > 11)
            throw new CalendarException("Error year Calendar: getMonthFont request:" + month + " out of range java.util.Calendar.JANUARY >= range <= java.util.Calendar.DECEMBER");
        return calendars[month].getFont();
    }

    public void setDayFont(Font font) {
        for (int i = 0; i < 12; i++) {
            try {
                setDayFont(i, font);
            } catch (CalendarException e) {
                //Can't happen
            }
        }
    }

    public void setDayFont(int month, Font font) throws CalendarException {
        if (month < 0 || month > 11)
            throw new CalendarException("Error year Calendar: setDayFont request:" + month + " out of range java.util.Calendar.JANUARY >= range <= java.util.Calendar.DECEMBER");
        calendars[month].setDayFont(font);
    }

    public Font getDayFont(int month) throws CalendarException {
        if (month < 0 || month > 11)
            throw new CalendarException("Error year Calendar: getDayFont request:" + month + " out of range java.util.Calendar.JANUARY >= range <= java.util.Calendar.DECEMBER");
        return calendars[month].getDayFont();
    }

    public void setDateFont(Font font) {
        for (int i = 0; i < 12; i++) {
            try {
                setDateFont(i, font);
            } catch (CalendarException e) {
                //Can't happen
            }
        }
    }

    public void setDateFont(int month, Font font) throws CalendarException {
        if (month < 0 || month > 11)
            throw new CalendarException("Error year Calendar: setDateFont request:" + month + " out of range java.util.Calendar.JANUARY >= range <= java.util.Calendar.DECEMBER");
        calendars[month].setCalendarFont(font);
    }

    public Font getDateFont(int month) throws CalendarException {
        if (month < 0 || month > 11)
            throw new CalendarException("Error year Calendar: getDateFont request:" + month + " out of range java.util.Calendar.JANUARY >= range <= java.util.Calendar.DECEMBER");
        return calendars[month].getCalendarFont();
    }

    public void setHighLightColour(Color colour) {
        for (int i = 0; i < 12; i++) {
            try {
                setHighlightColour(i, colour);
            } catch (CalendarException e) {
                //Can't happen
            }
        }
    }

    public void setHighlightColour(int month, Color colour) throws CalendarException {
        if (month < 0 || month > 11)
            throw new CalendarException("Error year Calendar: getDateFont request:" + month + " out of range java.util.Calendar.JANUARY >= range <= java.util.Calendar.DECEMBER");
        calendars[month].setHighLight(colour);
    }

    public Color getHighLightColour(int month) throws CalendarException {
        if (month < 0 || month > 11)
            throw new CalendarException("Error year Calendar: getDateFont request:" + month + " out of range java.util.Calendar.JANUARY >= range <= java.util.Calendar.DECEMBER");
        return calendars[month].getHighLight();
    }

    public void setSelectedDate(int month, int date) throws CalendarException {
        if (month < 0 || month > 11)
            throw new CalendarException("Error YearCalendar.setSelectedDate month out of range. Calendar.January > " + month + " > Calendar.December");
        // Dates are zero-based: day 1 is 0 and the last valid value is the month's length minus 1,
        // so February 2023 accepts 0 to 27. The length comes from the month's own Calendar, so
        // leap years are handled.
        if (date < 0 || date > calendars[month].getCalendar().getActualMaximum(Calendar.DATE) - 1)
            throw new CalendarException("Error YearCalendar.setSelectedDate date out of range.  0 <= " + month + " <= " + (calendars[month].getCalendar().getActualMaximum(Calendar.DATE) - 1));
        calendars[month].setSelectedDate(date);
    }

    public void clearSelectedDate(int month, int date) throws CalendarException {
        if (month < 0 || month > 11)
            throw new CalendarException("Error YearCalendar.clearSelectedDate month out of range. Calendar.January > " + month + " > Calendar.December");
        // Uses the same zero-based date bounds as setSelectedDate.
        if (date < 0 || date > calendars[month].getCalendar().getActualMaximum(Calendar.DATE) - 1)
            throw new CalendarException("Error YearCalendar.clearSelectedDate date out of range. 0<= " + month + " <= " + (calendars[month].getCalendar().getActualMaximum(Calendar.DATE) - 1));
        calendars[month].clearSelectedDate(date);
    }

    public void removeRange(DateRangeMonth range) throws CalendarException {
        // Splits a multi-month range into one day range per month, mirroring addRange; if the
        // start month is after the end month nothing happens.
        int startDay = 0;
        int endDay = 0;
        //Remove range from each month calendar it spans
        for (int i = range.getStartMonth(); i <= range.getEndMonth(); i++) {
            if (i == range.getStartMonth()) {
                startDay = range.getStartDate();
            } else {
                startDay = 0;
            }
            if (i == range.getEndMonth()) {
                endDay = range.getEndDate();
            } else {
                // Middle months and the start month of a longer range run to their last zero-based
                // date.
                endDay = calendars[i].getCalendar().getActualMaximum(Calendar.DATE) - 1;
            }
            try {
                calendars[i].removeRange(new DateRangeDay(startDay, endDay, 0, range.getHighLight(), range.getAltHighLigh()));
            } catch (CalendarException e) {
                System.out.println(e);
            }
        }
    }

    /**
     * Splits the range per month: the first month runs from the start date, the last month ends at
     * the end date, and months in between cover every day. For example start month 0, date 19 to
     * month 2, date 4 in a non-leap year gives January 19 to 30, February 0 to 27 and March 0 to
     * 4.
     */
    public void addRange(DateRangeMonth range) throws CalendarException {
        if (ranges == null) {
            ranges = new Vector(5, 5);
        }
        int startDay = 0;
        int endDay = 0;
        //Add range to each month calendar it spans
        for (int i = range.getStartMonth(); i <= range.getEndMonth(); i++) {
            if (i == range.getStartMonth()) {
                startDay = range.getStartDate();
            } else {
                startDay = 0;
            }
            if (i == range.getEndMonth()) {
                endDay = range.getEndDate();
            } else {
                endDay = calendars[i].getCalendar().getActualMaximum(Calendar.DATE) - 1;
            }
            try {
                calendars[i].addRange(new DateRangeDay(startDay, endDay, 0, range.getHighLight(), range.getAltHighLigh()));
            } catch (CalendarException e) {
                System.out.println(e);
            }
        }
    }

    /**
     * Replaces the field only; the button panel's children are not changed here, so the new button
     * appears only if it is placed in a container.
     */
    public void setButton(int buttonType, JButton button) throws CalendarException {
        if (button == null)
            throw new CalendarException("Error YearCalendar setButton: new Button is null " + buttonType);
        if (buttonType < BACKBUTTON || buttonType > FORWARDBUTTON)
            throw new CalendarException("Error YearCalendar setButton: Unknown button " + buttonType);
        if (buttonType == BACKBUTTON) {
            // Skipping the same button avoids registering this panel twice, which would send two
            // monthChangeRequest calls per click.
            if (button != backButton) {
                button.addActionListener(this);
            }
            backButton = button;
        }
        if (buttonType == FORWARDBUTTON) {
            if (button != forwardButton) {
                button.addActionListener(this);
            }
            forwardButton = button;
        }
    }

    public JButton getButton(int buttonType) throws CalendarException {
        if (buttonType < BACKBUTTON || buttonType > FORWARDBUTTON)
            throw new CalendarException("Error YearCalendar getButton: Unknown button " + buttonType);
        JButton button = null;
        if (buttonType == BACKBUTTON) {
            button = backButton;
        }
        if (buttonType == FORWARDBUTTON) {
            button = forwardButton;
        }
        return button;
    }

    public void setButtonPanelBackground(Color colour) {
        buttonPanel.setBackground(colour);
    }

    public Color getButtonPanelBackground() {
        return buttonPanel.getBackground();
    }

    public void actionPerformed(ActionEvent e) {
        // The step is the larger of the grid's columns and rows; a 4 by 3 grid gives 4, and the
        // back button makes it -4.
        int delta = Math.max(((GridLayout) calendarPanel.getLayout()).getColumns(), ((GridLayout) calendarPanel.getLayout()).getRows());
        // Any source other than the current back button counts as forward.
        if (backButton.equals(e.getSource())) {
            delta = -delta;
        }
        // This panel does not move its own window; listeners get the step and the view changes
        // only if setCurrentMonth is called.
        if (listeners != null) {
            int size = listeners.size();
            for (int i = 0; i < size; i++) {
                ((YearCalendarListener) listeners.get(i)).monthChangeRequest(delta);
            }
        }
    }

    public void componentResized(java.awt.event.ComponentEvent e) {
        // Each resize recomputes how many months fit and re-notifies all listeners.
        render();
    }

    public void componentMoved(java.awt.event.ComponentEvent e) {
    }

    public void componentShown(java.awt.event.ComponentEvent e) {
    }

    /**
     * Enables/disables scroll buttons. Does this need to do MonthCalendars?
     *
     * @param enable
     * @see java.awt.Component#setEnabled(boolean)
     */
    @Override
    public void setEnabled(boolean enable) {
        // super.setEnabled is not called, so the panel's own Swing enabled state is unchanged; the
        // flag and the two current buttons are all that change.
        this.enabled = enable;
        this.forwardButton.setEnabled(enable);
        this.backButton.setEnabled(enable);
    }
}
