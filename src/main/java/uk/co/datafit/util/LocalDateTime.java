package uk.co.datafit.util;

/**
 * A date with a time of day: the value an input gives as a date and time.
 */
public class LocalDateTime {
  private LocalDate date;
  private LocalTime time;

  public LocalDateTime(LocalDate date, LocalTime time) {
    // Neither part is checked. equals, hashCode and toString need both to be non-null.
    this.date = date;
    this.time = time;
  }

  public LocalDate getDate() {
    return date;
  }

  public LocalTime getTime() {
    return time;
  }

  public boolean equals(Object other) {
    return other instanceof LocalDateTime && date.equals(((LocalDateTime)other).date)
        && time.equals(((LocalDateTime)other).time);
  }

  public int hashCode() {
    return date.hashCode() * 31 + time.hashCode();
  }

  /** The date and time as yyyy-mm-dd hh:mm:ss. */
  public String toString() {
    return date + " " + time;
  }
}
