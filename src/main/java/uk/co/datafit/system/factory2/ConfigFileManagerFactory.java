package uk.co.datafit.system.factory2;

import uk.co.datafit.system.engine2.ConfigFileManager;
import uk.co.datafit.system.iface2.IConfigFileManager;
import uk.co.datafit.system.iface2.IInstanceComponent;

/**
 * Finds the config file manager of an instance.
 */
public class ConfigFileManagerFactory extends BasicManagerFactory {

  /**
   * The config file manager of the instance of the given component (the
   * current instance for null).
   */
  public static IConfigFileManager findConfigFileManager(IInstanceComponent instanceComponent) {
    // Each call makes a factory object, but there is still only one config file manager per
    // instance.
    return (IConfigFileManager)new ConfigFileManagerFactory().findManager(instanceComponent);
  }

  protected IInstanceComponent createManager() {
    // Called only once per instance, under the shared factory lock.
    return new ConfigFileManager();
  }
}
