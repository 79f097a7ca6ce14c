package uk.co.datafit.system.iface2;

/**
 * The data of an instance, read by dotted name.
 */
public interface IDataManager extends IInstanceComponent {

  /**
   * The value of a dotted name, "data.field", e.g. "systemData.localDate"
   * for today's date; a name without a dot gives the data itself; null for
   * an unknown name.
   */
  Object getDataValue(String name);
}
