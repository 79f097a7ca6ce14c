package com.cytelin.ui.calendar;

import static org.junit.Assert.assertArrayEquals;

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
    for (int wait = 0; month == null && wait < 100; wait++) {
      Thread.sleep(50);
      month = find(calendar, MonthCalendar.class, null);
    }
    Component day = find(month, Component.class, "15");
    day.dispatchEvent(new MouseEvent(day, MouseEvent.MOUSE_RELEASED, 0, InputEvent.BUTTON1_MASK, 1, 1, 1, false));
    // The month calendar counts days from 0, as its own listeners are told.
    window.me.dispose();
    assertArrayEquals(new int[] {month.getCalendar().get(Calendar.MONTH), 14, InputEvent.BUTTON1_MASK}, told);
  }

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
