package uk.co.datafit.system.factory2;

import uk.co.datafit.system.engine2.ConfigManager;
import uk.co.datafit.system.iface2.IConfigManager;
import uk.co.datafit.system.iface2.IInstanceComponent;

/**
 * Finds the config manager (settings) of an instance.
 */
public class ConfigManagerFactory extends BasicManagerFactory {

  /**
   * The config manager of the instance of the given component (the current
   * instance for null).
   */
  public static IConfigManager findConfigManager(IInstanceComponent instanceComponent) {
    // Each call makes a factory object, but the config manager is still one per instance.
    return (IConfigManager)new ConfigManagerFactory().findManager(instanceComponent);
  }

  protected IInstanceComponent createManager() {
    // Called only once per instance, under the shared factory lock.
    return new ConfigManager();
  }
}
