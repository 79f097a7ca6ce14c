package com.cytelin.ui;

import java.lang.reflect.Field;
import java.util.Properties;

import uk.co.datafit.system.engine2.ServiceManager;
import uk.co.datafit.system.factory2.ServiceManagerFactory;
import uk.co.datafit.system.iface2.IInstanceComponent;

/**
 * Names a test's class as a service of an instance, as a line "name=class" of
 * config/services.properties does for the application's services.
 */
public class TestServices {

  public static void add(IInstanceComponent instance, String name, Class<?> type) throws Exception {
    // Read by reflection, whatever its access. setProperty replaces any class already named for
    // the name.
    Field services = ServiceManager.class.getDeclaredField("services");
    services.setAccessible(true);
    ((Properties)services.get(ServiceManagerFactory.findServiceManager(instance))).setProperty(name, type.getName());
  }
}
