package uk.co.datafit.util;

import java.sql.Timestamp;

/**
 * A moment: a date and time of day to the millisecond, in local time.
 */
public class LocalTimestamp implements Comparable {
  private long millis;

  /** The moment of the given timestamp, e.g. one read from a database. */
  public LocalTimestamp(Timestamp timestamp) {
    millis = timestamp.getTime();
  }

  /** The moment as a java.sql.Timestamp. */
  public Timestamp getSqlTimestamp() {
    return new Timestamp(millis);
  }

  /** Earlier moments come first. */
  public int compareTo(Object other) {
    long otherMillis = ((LocalTimestamp)other).millis;
    // Compares rather than subtracting, so two moments far apart cannot overflow the int result.
    return millis < otherMillis ? -1 : millis > otherMillis ? 1 : 0;
  }

  public boolean equals(Object other) {
    return other instanceof LocalTimestamp && ((LocalTimestamp)other).millis == millis;
  }

  public int hashCode() {
    // Folds the high 32 bits onto the low, as Long.hashCode does, so equal moments hash alike.
    return (int)(millis ^ (millis >>> 32));
  }

  /** The moment as yyyy-mm-dd hh:mm:ss.fff, e.g. "2024-03-15 09:30:00.0". */
  public String toString() {
    return getSqlTimestamp().toString();
  }
}
