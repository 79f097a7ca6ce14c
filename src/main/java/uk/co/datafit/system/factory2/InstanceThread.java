package uk.co.datafit.system.factory2;

import uk.co.datafit.system.iface2.IInstanceComponent;

/**
 * A thread that runs with the instance of the thread that created it, and
 * the register of the instance of each thread. A thread with no registered
 * instance belongs to the application's default instance.
 */
public class InstanceThread extends Thread {
  private static final ThreadLocal current = new ThreadLocal();

  /**
   * Its owner is null, so it is its own root instance.
   */
  private static final IInstanceComponent defaultInstance = new IInstanceComponent() {
    public IInstanceComponent getInstanceOwner() {
      return null;
    }
  };

  private IInstanceComponent instance;

  public InstanceThread(Runnable runnable, boolean daemon) {
    super(runnable);
    setDaemon(daemon);
    // Taken when the thread is made, so it runs with its creator's instance, not the instance of
    // whichever thread starts it.
    instance = currentInstance();
  }

  public void run() {
    registerInstance(instance);
    try {
      super.run();
    }
    finally {
      // Cleared when the run ends, so the thread keeps no instance afterwards.
      unregisterInstance();
    }
  }

  /** The instance of the current thread, or the default instance. */
  public static IInstanceComponent currentInstance() {
    IInstanceComponent instance = (IInstanceComponent)current.get();
    return (instance == null) ? defaultInstance : instance;
  }

  public static void registerInstance(IInstanceComponent instance) {
    // Stores the root instance. Null stores the current instance, so this never clears the
    // register.
    current.set(instanceOf(instance));
  }

  public static void unregisterInstance() {
    current.remove();
  }

  /** The instance a component belongs to; null means the current one. */
  static IInstanceComponent instanceOf(IInstanceComponent component) {
    if (component == null)
      return currentInstance();
    // Example: a component owned by a manager that is owned by instance X gives X.
    while (component.getInstanceOwner() != null)
      component = component.getInstanceOwner();
    return component;
  }
}
