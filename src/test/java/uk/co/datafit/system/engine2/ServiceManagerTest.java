/*
 * Builds ServiceManagers on the test service list, each bound to a new bare instance, and fetches
 * services by name. Counter counts its constructions in a static field and records its name and
 * the instance current while init runs. Initialized records the instance passed to initialize.
 * Together they show that a manager makes each service once, names it, and runs init with its own
 * instance current, which is no longer current on the test thread afterwards.
 */
package uk.co.datafit.system.engine2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import uk.co.datafit.system.factory2.InstanceThread;
import uk.co.datafit.system.iface.IInitializeEx;
import uk.co.datafit.system.iface2.IInstanceComponent;

/**
 * Services by name from src/test/resources/config/test-services.properties.
 */
public class ServiceManagerTest {

  /** A bean service: named, then init() with the current instance noted. */
  public static class Counter {
    /**
     * Static, so it counts constructions across all managers and tests; tests compare against a
     * snapshot, not an absolute value.
     */
    static int made;
    String name;
    IInstanceComponent instanceAtInit;

    public Counter() {
      made++;
    }

    public void setName(String name) {
      this.name = name;
    }

    public void init() {
      instanceAtInit = InstanceThread.currentInstance();
    }
  }

  /** A service given its instance by initialize. */
  public static class Initialized implements IInitializeEx {
    IInstanceComponent instance;

    public void initialize(IInstanceComponent instance) {
      this.instance = instance;
    }
  }

  private static IInstanceComponent newInstance() {
    return new IInstanceComponent() {
      public IInstanceComponent getInstanceOwner() {
        return null;
      }
    };
  }

  private static ServiceManager newManager(IInstanceComponent instance) {
    ServiceManager manager = new ServiceManager("test-services.properties");
    manager.setInstanceOwner(instance);
    manager.initialize();
    return manager;
  }

  @Test
  public void aServiceIsMadeOncePerInstanceNamedAndInitializedInItsInstance() throws Exception {
    IInstanceComponent instance = newInstance();
    ServiceManager manager = newManager(instance);
    // A snapshot of the shared counter, so constructions in other tests don't matter.
    int before = Counter.made;

    Counter counter = (Counter)manager.getServiceObject("Counter");
    assertSame(counter, manager.getServiceObject("Counter"));
    assertEquals(before + 1, Counter.made);
    assertEquals("Counter", counter.name);
    assertSame(instance, counter.instanceAtInit);
    // The instance was current only during init.
    assertNotSame(instance, InstanceThread.currentInstance());

    // A manager for another instance makes its own Counter.
    assertNotSame(counter, newManager(newInstance()).getServiceObject("Counter"));
  }

  @Test
  public void anInitializeExServiceIsGivenTheInstance() throws Exception {
    IInstanceComponent instance = newInstance();
    assertSame(instance, ((Initialized)newManager(instance).getServiceObject("Initialized")).instance);
  }

  @Test
  public void unknownNamesGiveNull() throws Exception {
    ServiceManager manager = newManager(newInstance());
    assertNull(manager.getServiceObject("NoSuchName"));
    // isServiceObjectLoaded is true for Counter before this manager has fetched it, and false both
    // for NoSuchName and for Missing.
    assertTrue(manager.isServiceObjectLoaded("Counter"));
    assertFalse(manager.isServiceObjectLoaded("NoSuchName"));
    assertFalse(manager.isServiceObjectLoaded("Missing"));
  }
}
