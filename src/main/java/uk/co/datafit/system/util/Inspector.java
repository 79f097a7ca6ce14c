package uk.co.datafit.system.util;

/**
 * Tests on classes for data binding.
 */
public class Inspector {

  /**
   * True if a value of class actual can be stored where class expected is
   * wanted: expected is the same class or a superclass or interface of
   * actual, or one is a primitive type and the other its wrapper (Integer
   * fits int). False if either is null.
   */
  public static boolean typesCompatible(Class actual, Class expected) {
    if (actual == null || expected == null)
      return false;
    // Both classes are boxed first, so int fits Integer, Number and Object. There is no widening:
    // int does not fit long, nor Integer fit Long.
    return wrapper(expected).isAssignableFrom(wrapper(actual));
  }

  /** The wrapper class of a primitive type, else the class itself. */
  private static Class wrapper(Class type) {
    if (!type.isPrimitive())
      return type;
    if (type == int.class)
      return Integer.class;
    if (type == long.class)
      return Long.class;
    if (type == short.class)
      return Short.class;
    if (type == byte.class)
      return Byte.class;
    if (type == double.class)
      return Double.class;
    if (type == float.class)
      return Float.class;
    if (type == boolean.class)
      return Boolean.class;
    if (type == char.class)
      return Character.class;
    // Only void is left among the primitive types.
    return Void.class;
  }
}
