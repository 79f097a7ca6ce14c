package uk.co.datafit.system.iface2;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface.IData;

/**
 * A business object: data kept in a beanstore, read and written by property
 * name, fetched in full or in groups, and posted or deleted within the
 * instance's transaction (see setMonitor).
 */
public interface IBusinessObject extends IData {

  /** Every stored object of this type, in key order. */
  IData[] rawFetchAll() throws VException;

  /** The first stored object (in key order) whose key starts with the value, or null. */
  IBusinessObject fetchPartial(String value) throws VException;

  /**
   * The group of objects after the marker (before it when reverse is set;
   * the first or last group when the marker is null), in key order, keeping
   * only those whose key contains every filter.
   */
  IBusinessObject[] fetchGroup(IBusinessObject marker, boolean reverse, String[] filters) throws VException;

  /** Reads this object again from the beanstore; false when it is no longer stored. */
  boolean reload() throws VException;

  /** Deletes the stored object of this type that the data (an object of this type) stands for. */
  void rawDelete(IData data) throws VException;

  /** Enlists this object in the instance's transaction. */
  void setMonitor() throws VException;

  /** Enlists this object in the instance's transaction when monitor is set. */
  void setMonitor(boolean monitor) throws VException;

  /** Inserts this object, or updates it when it is already stored. */
  void post() throws VException;

  /** Deletes this object from the beanstore. */
  void delete() throws VException;

  /** A copy of this object. */
  Object clone();
}
