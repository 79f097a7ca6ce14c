/*
 * Checks the text of ScaledNumber built from strings and doubles, and that equality and order
 * ignore scale.
 */
package uk.co.datafit.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ScaledNumberTest {

  @Test
  public void textKeepsItsScale() {
    assertEquals("-1.50", new ScaledNumber("1.50").negate().toString());
  }

  @Test
  public void doubleGivesShortestDecimalWithoutTrailingZeros() {
    // A field with no decimals must get "5", not "5.0".
    assertEquals("5", new ScaledNumber(5.0).toString());
    assertEquals("0.1", new ScaledNumber(0.1).toString());
    // Large doubles print in full, not in exponent form such as 1.0E10.
    assertEquals("10000000000", new ScaledNumber(1e10).toString());
  }

  @Test
  public void valuesCompareWhateverTheScale() {
    assertEquals(0, new ScaledNumber("1.5").compareTo(new ScaledNumber("1.500")));
    assertEquals(new ScaledNumber("1.5"), new ScaledNumber(1.5));
  }
}
