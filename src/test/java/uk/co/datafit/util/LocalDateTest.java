/*
 * Builds LocalDate from a year offset, a zero-based month and a day, and checks its text, its SQL
 * date, rollover and ordering.
 */
package uk.co.datafit.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LocalDateTest {

  @Test
  public void yearCountsFrom1900AndMonthFrom0() {
    LocalDate date = new LocalDate(124, 2, 15);
    assertEquals("2024-03-15", date.toString());
    assertEquals("2024-03-15", date.getSqlDate().toString());
  }

  @Test
  public void valuesOutOfRangeRollOver() {
    assertEquals(new LocalDate(125, 0, 1), new LocalDate(124, 12, 1));
    // Month 1 is February; day 30 is one past its 29 days, giving 1 March.
    assertEquals(new LocalDate(124, 2, 1), new LocalDate(124, 1, 30)); // 2024 is a leap year
  }

  @Test
  public void earlierDatesComeFirst() {
    assertTrue(new LocalDate(123, 11, 31).compareTo(new LocalDate(124, 0, 1)) < 0);
  }
}
