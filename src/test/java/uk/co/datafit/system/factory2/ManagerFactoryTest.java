/*
 * Looks up managers through the factories for bare instances, for a component owned by an
 * instance, and from inside an InstanceThread.
 */
package uk.co.datafit.system.factory2;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import uk.co.datafit.system.engine2.BasicManager;
import uk.co.datafit.system.iface2.IInstanceComponent;
import uk.co.datafit.system.iface2.IServiceManager;

/**
 * Managers are found per instance.
 */
public class ManagerFactoryTest {

  private static IInstanceComponent newInstance() {
    return new IInstanceComponent() {
      public IInstanceComponent getInstanceOwner() {
        return null;
      }
    };
  }

  @Test
  public void oneManagerOfEachKindPerInstance() {
    final IInstanceComponent instance = newInstance();
    // A component whose owner is instance, so lookups from it must resolve to instance's managers.
    IInstanceComponent part = new IInstanceComponent() {
      public IInstanceComponent getInstanceOwner() {
        return instance;
      }
    };

    Object config = ConfigManagerFactory.findConfigManager(instance);
    assertSame(config, ConfigManagerFactory.findConfigManager(instance));
    assertSame(config, ConfigManagerFactory.findConfigManager(part));
    assertSame(instance, ((BasicManager)config).getInstanceOwner());
    assertNotSame(config, ConfigManagerFactory.findConfigManager(newInstance()));
  }

  @Test
  public void anInstanceThreadFindsTheManagersOfItsCreatorsInstance() throws Exception {
    IInstanceComponent instance = newInstance();
    final IServiceManager[] found = new IServiceManager[1];
    InstanceThread.registerInstance(instance);
    try {
      // Made while instance is registered on this thread, with true passed in; its run asks for
      // the service manager with null, so the answer comes from what the new thread carries.
      InstanceThread thread = new InstanceThread(new Runnable() {
        public void run() {
          found[0] = ServiceManagerFactory.findServiceManager(null);
        }
      }, true);
      thread.start();
      thread.join();
    }
    finally {
      // Unregistered before the assertions, so the last lookup with null happens with no instance
      // on this thread.
      InstanceThread.unregisterInstance();
    }
    assertSame(ServiceManagerFactory.findServiceManager(instance), found[0]);
    assertNotSame(found[0], ServiceManagerFactory.findServiceManager(null));
  }
}
