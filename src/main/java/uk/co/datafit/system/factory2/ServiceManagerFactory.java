package uk.co.datafit.system.factory2;

import uk.co.datafit.system.engine2.ServiceManager;
import uk.co.datafit.system.iface2.IInstanceComponent;
import uk.co.datafit.system.iface2.IServiceManager;

/**
 * Finds the service manager of an instance.
 */
public class ServiceManagerFactory extends BasicManagerFactory {

  /**
   * The service manager of the instance of the given component (the current
   * instance for null).
   */
  public static IServiceManager findServiceManager(IInstanceComponent instanceComponent) {
    // The cast throws ClassCastException unless the manager found is an IServiceManager, so
    // createManager must keep making one.
    return (IServiceManager)new ServiceManagerFactory().findManager(instanceComponent);
  }

  /**
   * Makes the manager that findServiceManager casts to IServiceManager.
   */
  protected IInstanceComponent createManager() {
    return new ServiceManager();
  }
}
