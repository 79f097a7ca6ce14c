/*
 * Calls checkMask with the text, an optional buffer and a mask, and compares the result with
 * COMPLETE, PARTIAL or INVALID.
 */
package uk.co.datafit.system.common;

import static org.junit.Assert.assertEquals;
import static uk.co.datafit.system.common.MaskValidation.COMPLETE;
import static uk.co.datafit.system.common.MaskValidation.INVALID;
import static uk.co.datafit.system.common.MaskValidation.PARTIAL;
import static uk.co.datafit.system.common.MaskValidation.checkMask;

import org.junit.Test;

public class MaskValidationTest {

  @Test
  public void textBeingTypedMayBeTheStartOfAFit() {
    // With mask nnnn, empty or two-digit text may still grow into a fit, four digits fit, and a
    // fifth digit or a letter cannot fit.
    assertEquals(PARTIAL, checkMask("", null, "nnnn"));
    assertEquals(PARTIAL, checkMask("09", null, "nnnn"));
    assertEquals(COMPLETE, checkMask("0930", null, "nnnn"));
    assertEquals(INVALID, checkMask("09300", null, "nnnn"));
    assertEquals(INVALID, checkMask("0a", null, "nnnn"));
  }

  @Test
  public void upperCasePlacesTurnLettersToUpperCase() {
    StringBuffer buffer = new StringBuffer();
    // The buffer receives the text as the mask shapes it: A2 upper-cases both letters, n keeps the
    // 1 and x leaves c as typed.
    assertEquals(COMPLETE, checkMask("ab1c", buffer, "A2nx"));
    assertEquals("AB1c", buffer.toString());
  }

  @Test
  public void countsRepeatAPlace() {
    assertEquals(COMPLETE, checkMask("ab1", null, "A2N<3")); // 1 to 3 digits
    assertEquals(INVALID, checkMask("ab1234", null, "A2N<3"));
    assertEquals(INVALID, checkMask("a1", null, "A2N<3")); // exactly 2 letters
    assertEquals(COMPLETE, checkMask("any text", null, "?**"));
  }

  @Test
  public void placesAfterPlusMayBeLeftOut() {
    assertEquals(COMPLETE, checkMask("123", null, "N3+N2"));
    // Four digits have filled the required N3 but only part of the optional N2, so more typing is
    // expected.
    assertEquals(PARTIAL, checkMask("1234", null, "N3+N2"));
    assertEquals(COMPLETE, checkMask("12345", null, "N3+N2"));
  }
}
