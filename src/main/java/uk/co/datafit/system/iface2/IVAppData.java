package uk.co.datafit.system.iface2;

import java.util.Enumeration;

/**
 * Application scoped storage: values by name (service "AppData").
 */
public interface IVAppData {

  /** The value stored under the name, or null. */
  Object getValue(String name);

  /**
   * Stores the value under the name; a null value removes the name.
   * Returns the previous value, or null.
   */
  Object putValue(String name, Object value);

  /** The stored values. */
  Enumeration getValues();

  /** The names of the stored values. */
  Enumeration getNames();

  /** Removes the name; returns its value, or null. */
  Object remove(String name);
}
