package uk.co.datafit.system.engine2;

import java.util.Hashtable;

import uk.co.datafit.system.iface.IData;
import uk.co.datafit.system.iface2.IDataManager;
import uk.co.datafit.util.LocalDate;

/**
 * The data of an instance: IData objects by name, whose fields are read by
 * dotted name. "systemData" holds the system's values ("localDate": today).
 */
public class DataManager extends BasicManager implements IDataManager {
  private Hashtable data = new Hashtable();

  public DataManager() {
    data.put("systemData", new SystemData());
  }

  public Object getDataValue(String name) {
    int dot = name.indexOf('.');
    // Only the first dot splits the name; for example, "a.b.c" asks the object "a" for its field
    // "b.c".
    IData found = (IData)data.get(dot < 0 ? name : name.substring(0, dot));
    // A name with no dot gives the IData object itself; an unknown object gives null.
    if (found == null || dot < 0)
      return found;
    return found.getValue(name.substring(dot + 1));
  }

  /**
   * The system's values, worked out when read; they can't be set.
   */
  static class SystemData implements IData {

    /** "localDate" gives today's date; other names give null. */
    public Object getValue(String name) {
      // A new date is made on each read, so it is the date at the time of reading.
      if ("localDate".equals(name))
        return new LocalDate();
      return null;
    }

    public void setValue(String name, Object value) {
      throw new UnsupportedOperationException("systemData." + name + " can't be set");
    }
  }
}
