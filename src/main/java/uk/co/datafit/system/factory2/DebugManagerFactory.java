package uk.co.datafit.system.factory2;

import uk.co.datafit.system.engine2.DebugManager;
import uk.co.datafit.system.iface2.IDebugManager;
import uk.co.datafit.system.iface2.IInstanceComponent;

/**
 * Finds the debug manager of an instance.
 */
public class DebugManagerFactory extends BasicManagerFactory {

  /**
   * The debug manager of the instance of the given component (the current
   * instance for null).
   */
  public static IDebugManager findDebugManager(IInstanceComponent instanceComponent) {
    // Each call makes a factory object, but the debug manager is still one per instance.
    return (IDebugManager)new DebugManagerFactory().findManager(instanceComponent);
  }

  protected IInstanceComponent createManager() {
    // Called only once per instance, under the shared factory lock.
    return new DebugManager();
  }
}
