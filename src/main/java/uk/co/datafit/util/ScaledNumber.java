package uk.co.datafit.util;

import java.math.BigDecimal;

/**
 * A fixed-point decimal number: an exact value with a scale, the number of
 * digits after the decimal point (never negative). "12.50" has scale 2.
 * ScaledNumbers are immutable.
 */
public class ScaledNumber implements Comparable {
  private BigDecimal value;

  /**
   * The number written in the text: digits with an optional sign and
   * decimal point, e.g. "-12.50" (scale 2) or "7" (scale 0).
   * @throws NumberFormatException if the text is not such a number
   */
  public ScaledNumber(String text) {
    // Spaces around the number are allowed: " 7 " gives 7.
    this(new BigDecimal(text.trim()));
  }

  /**
   * The shortest decimal that gives the double, with no trailing zeros:
   * 5.0 gives "5" and 0.1 gives "0.1".
   */
  public ScaledNumber(double number) {
    this(BigDecimal.valueOf(number).stripTrailingZeros());
  }

  /** The value of the BigDecimal, its scale raised to 0 if negative. */
  public ScaledNumber(BigDecimal number) {
    // stripTrailingZeros gives a negative scale for whole tens. 50.0 becomes 5E+1 (scale -1), and
    // is kept here as 50 (scale 0). Raising a scale never rounds.
    value = number.scale() < 0 ? number.setScale(0) : number;
  }

  /** The number with its sign reversed, at the same scale. */
  public ScaledNumber negate() {
    return new ScaledNumber(value.negate());
  }

  /** -1, 0 or 1 as the number is negative, zero or positive. */
  public int signum() {
    return value.signum();
  }

  public double doubleValue() {
    return value.doubleValue();
  }

  /** Compares the values, whatever the scales: 1.5 equals 1.50. */
  public int compareTo(Object other) {
    return value.compareTo(((ScaledNumber)other).value);
  }

  /** True for a number of the same value, whatever the scales. */
  public boolean equals(Object other) {
    return other instanceof ScaledNumber && compareTo(other) == 0;
  }

  public int hashCode() {
    // Hashes the value without trailing zeros, so 1.5 and 1.50, which are equal, hash alike.
    return value.stripTrailingZeros().hashCode();
  }

  /** The number in plain digits with all its decimals, e.g. "-1234.50", never with an exponent. */
  public String toString() {
    return value.toPlainString();
  }
}
