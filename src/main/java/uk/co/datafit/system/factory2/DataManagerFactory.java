package uk.co.datafit.system.factory2;

import uk.co.datafit.system.engine2.DataManager;
import uk.co.datafit.system.iface2.IDataManager;
import uk.co.datafit.system.iface2.IInstanceComponent;

/**
 * Finds the data manager of an instance.
 */
public class DataManagerFactory extends BasicManagerFactory {

  /** The data manager of the instance of ic (the current one when null). */
  public static IDataManager findDataManager(IInstanceComponent ic) {
    // A new factory per call still returns the instance's single data manager.
    return (IDataManager)new DataManagerFactory().findManager(ic);
  }

  protected IInstanceComponent createManager() {
    // Called once per instance, under the shared factory lock.
    return new DataManager();
  }
}
