package uk.co.datafit.system.iface;

/**
 * Data whose values are read and written by property name. A dotted name
 * ("address.postcode") reaches into nested data.
 */
public interface IData {

  Object getValue(String name);

  /**
   * Takes the same names as getValue, dotted ones included.
   */
  void setValue(String name, Object value);
}
