package uk.co.datafit.system.factory2;

import java.util.Hashtable;

import uk.co.datafit.system.engine2.BasicManager;
import uk.co.datafit.system.iface2.IInstanceComponent;

/**
 * Base of the manager factories: findManager returns this factory's one
 * manager for the instance of the given component, made by createManager()
 * and initialized on first use.
 */
public abstract class BasicManagerFactory {
  /** instance to (factory class to manager) */
  private static Hashtable instances = new Hashtable();

  protected abstract IInstanceComponent createManager();

  public IInstanceComponent findManager(IInstanceComponent component) {
    // Managers are kept per root instance, so all components of one instance share them.
    IInstanceComponent instance = InstanceThread.instanceOf(component);
    IInstanceComponent manager;
    // The lock is held through initialize(), so only one manager is made per instance and class,
    // and other threads wait until it is ready.
    synchronized (instances) {
      Hashtable managers = (Hashtable)instances.get(instance);
      if (managers == null) {
        managers = new Hashtable();
        instances.put(instance, managers);
      }
      manager = (IInstanceComponent)managers.get(getClass());
      if (manager != null)
        return manager;
      manager = createManager();
      // Registered before initialize(), so a manager that looks itself up
      // while initializing finds itself.
      managers.put(getClass(), manager);
      // Only a BasicManager is given its owner and initialized; any other manager is returned as
      // made.
      if (manager instanceof BasicManager) {
        ((BasicManager)manager).setInstanceOwner(instance);
        ((BasicManager)manager).initialize();
      }
    }
    return manager;
  }
}
