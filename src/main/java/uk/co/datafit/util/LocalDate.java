package uk.co.datafit.util;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * A date without a time of day. Like java.util.Date, the year is counted
 * from 1900 and the month from 0: 15 March 2024 is (124, 2, 15).
 */
public class LocalDate implements Comparable {
  private int year;
  private int month;
  private int day;

  /** Today's date. */
  public LocalDate() {
    this(Calendar.getInstance());
  }

  /**
   * The date of the given year - 1900, 0-based month and day of the month.
   * Values out of range roll over, as in Calendar: (124, 12, 1) is
   * 1 January 2025.
   */
  public LocalDate(int year, int month, int day) {
    // GregorianCalendar is lenient, so out-of-range values roll over here.
    this(new GregorianCalendar(year + 1900, month, day));
  }

  private LocalDate(Calendar calendar) {
    // The fields are read back rolled over, so the same day given two ways compares and hashes
    // equal.
    year = calendar.get(Calendar.YEAR) - 1900;
    month = calendar.get(Calendar.MONTH);
    day = calendar.get(Calendar.DAY_OF_MONTH);
  }

  /** The year minus 1900. */
  public int getYear() {
    return year;
  }

  /** The month, 0 for January. */
  public int getMonth() {
    return month;
  }

  /** The day of the month, from 1. */
  public int getDay() {
    return day;
  }

  /** The date as a java.sql.Date (midnight, local time), e.g. for a DateFormat. */
  public java.sql.Date getSqlDate() {
    // Midnight in the default time zone, so the millisecond value depends on the zone.
    return new java.sql.Date(new GregorianCalendar(year + 1900, month, day).getTimeInMillis());
  }

  /** Earlier dates come first. */
  public int compareTo(Object other) {
    // Another type throws ClassCastException.
    LocalDate date = (LocalDate)other;
    if (year != date.year)
      return year < date.year ? -1 : 1;
    if (month != date.month)
      return month < date.month ? -1 : 1;
    if (day != date.day)
      return day < date.day ? -1 : 1;
    return 0;
  }

  public boolean equals(Object other) {
    return other instanceof LocalDate && compareTo(other) == 0;
  }

  public int hashCode() {
    // E.g. (124, 2, 15): (124 * 12 + 2) * 31 + 15 = 46205.
    return (year * 12 + month) * 31 + day;
  }

  /** The date as yyyy-mm-dd, e.g. "2024-03-15". */
  public String toString() {
    return getSqlDate().toString();
  }
}
