package uk.co.datafit.util;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * A time of day to the second, without a date.
 */
public class LocalTime implements Comparable {
  private int hour;
  private int minute;
  private int second;

  /**
   * The time of the given hour (0-23), minute and second. Values out of
   * range roll over into the next unit and wrap at midnight: (9, 75, 0) is
   * 10:15:00.
   */
  public LocalTime(int hour, int minute, int second) {
    // Wraps at one day: (25, 0, 0) is 01:00:00. A negative total is shifted up, so (0, -1, 0) is
    // 23:59:00.
    int seconds = ((hour * 60 + minute) * 60 + second) % (24 * 60 * 60);
    if (seconds < 0)
      seconds += 24 * 60 * 60;
    this.hour = seconds / 3600;
    this.minute = seconds / 60 % 60;
    this.second = seconds % 60;
  }

  public int getHour() {
    return hour;
  }

  public int getMinute() {
    return minute;
  }

  /** The time as a java.sql.Time (on 1 January 1970, local time), e.g. for a DateFormat. */
  public java.sql.Time getSqlTime() {
    return new java.sql.Time(new GregorianCalendar(1970, Calendar.JANUARY, 1, hour, minute, second).getTimeInMillis());
  }

  /** Earlier times come first. */
  public int compareTo(Object other) {
    LocalTime time = (LocalTime)other;
    // Seconds since midnight, 0 to 86399 for every stored time.
    int seconds = (hour * 60 + minute) * 60 + second;
    int otherSeconds = (time.hour * 60 + time.minute) * 60 + time.second;
    return seconds < otherSeconds ? -1 : seconds > otherSeconds ? 1 : 0;
  }

  public boolean equals(Object other) {
    return other instanceof LocalTime && compareTo(other) == 0;
  }

  public int hashCode() {
    // The seconds since midnight, different for each time of day.
    return (hour * 60 + minute) * 60 + second;
  }

  /** The time as hh:mm:ss, e.g. "09:30:00". */
  public String toString() {
    return getSqlTime().toString();
  }
}
