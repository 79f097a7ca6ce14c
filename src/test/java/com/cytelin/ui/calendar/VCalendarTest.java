/*
 * Opens the CalendarTest window and checks VCalendar from outside. A mouse release on a day must
 * reach the registered VCalendarListener, and removeRange must split a highlighted DateRangeYear
 * around the part taken out. Each test disposes of the window before it asserts, so a failing
 * assertion still leaves no window open. Components are found with find, which walks the component
 * tree matching a type and, when one is given, a name.
 */
package com.cytelin.ui.calendar;

import static org.junit.Assert.assertArrayEquals;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Calendar;

import org.junit.Test;

/**
 * Selecting dates on the calendar control, in the CalendarTest window.
 */
public class VCalendarTest {

  @Test
  public void aClickOnADayTellsTheListenersItsMonthDayAndButton() throws Exception {
    CalendarTest window = new CalendarTest();
    VCalendar calendar = window.calendar;
    calendar.setEnabled(true);
    // Holds the month, day and button in the same order as the expected array.
    int[] told = new int[3];
    calendar.addVCalendarListener(new VCalendarListener() {
      public void dateSelected(int month, int date, int button) {
        told[0] = month;
        told[1] = date;
        told[2] = button;
      }

      public void edited() {
      }
    });
    MonthCalendar month = null;
    // The MonthCalendar appears only after the window opens, so it is polled for about five
    // seconds; if it never appears, month stays null and the next find fails.
    for (int wait = 0; month == null && wait < 100; wait++) {
      Thread.sleep(50);
      month = find(calendar, MonthCalendar.class, null);
    }
    Component day = find(month, Component.class, "15");
    // Only MOUSE_RELEASED is dispatched, with BUTTON1_MASK as its modifiers, and that mask is the
    // value expected back as the button.
    day.dispatchEvent(new MouseEvent(day, MouseEvent.MOUSE_RELEASED, 0, InputEvent.BUTTON1_MASK, 1, 1, 1, false));
    // The month calendar counts days from 0, as its own listeners are told.
    window.me.dispose();
    // The expected month is read from the month calendar itself, so the test does not depend on
    // which month it shows.
    assertArrayEquals(new int[] {month.getCalendar().get(Calendar.MONTH), 14, InputEvent.BUTTON1_MASK}, told);
  }

  @Test
  public void removingTheMiddleOfARangeKeepsTheDaysEitherSide() throws Exception {
    CalendarTest window = new CalendarTest();
    VCalendar calendar = window.calendar;
    Color colour = Color.yellow;
    // Every range uses this one colour for both of its colour arguments, as the expected ranges
    // do.
    calendar.setHighlightColour(colour);
    // Day indexes count from 0: this takes out 11 to 31 January, the last day of the month.
    calendar.addRange(new DateRangeYear(2000, 0, 0, 2000, 1, 9, colour, colour));
    calendar.removeRange(new DateRangeYear(2000, 0, 10, 2000, 0, 30, colour, colour));
    Object[] toTheLastDay = calendar.getDateRanges();
    // and this 11 to 30 January, which leaves the 31st.
    calendar.clear();
    calendar.addRange(new DateRangeYear(2000, 0, 0, 2000, 1, 9, colour, colour));
    calendar.removeRange(new DateRangeYear(2000, 0, 10, 2000, 0, 29, colour, colour));
    Object[] toTheThirtieth = calendar.getDateRanges();
    window.me.dispose();
    // Removing through day 30 of January leaves the remainder starting on 1 February (month 1, day
    // 0); removing only through day 29 leaves a piece that starts on day 30, still in January.
    assertArrayEquals(new Object[] {new DateRangeYear(2000, 0, 0, 2000, 0, 9, colour, colour),
        new DateRangeYear(2000, 1, 0, 2000, 1, 9, colour, colour)}, toTheLastDay);
    assertArrayEquals(new Object[] {new DateRangeYear(2000, 0, 0, 2000, 0, 9, colour, colour),
        new DateRangeYear(2000, 0, 30, 2000, 1, 9, colour, colour)}, toTheThirtieth);
  }

  /**
   * Searches depth first in component order, testing each child before its descendants; returns
   * null when nothing matches.
   */
  private static <T> T find(Container container, Class<T> type, String name) {
    for (Component child : container.getComponents()) {
      if (type.isInstance(child) && (name == null || name.equals(child.getName())))
        return type.cast(child);
      T found = (child instanceof Container) ? find((Container)child, type, name) : null;
      if (found != null)
        return found;
    }
    return null;
  }
}
