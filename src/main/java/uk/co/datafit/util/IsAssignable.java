package uk.co.datafit.util;

/**
 * Tests between classes, null-safe.
 */
public class IsAssignable {

  /**
   * True if a variable of class to can hold a value of class from, as
   * Class.isAssignableFrom: from(Number.class, Integer.class) is true.
   * False if either is null.
   */
  public static boolean from(Class to, Class from) {
    // No boxing: from(Integer.class, int.class) is false.
    return to != null && from != null && to.isAssignableFrom(from);
  }
}
