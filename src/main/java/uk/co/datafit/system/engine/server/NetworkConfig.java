package uk.co.datafit.system.engine.server;

import uk.co.datafit.system.factory2.ConfigManagerFactory;
import uk.co.datafit.system.factory2.InstanceThread;

/**
 * Static access to the settings (config/settings.properties) of the current
 * instance.
 */
public class NetworkConfig {

  /** True when the setting is "true"; false when missing. */
  public static boolean getBoolean(String name) {
    // The config manager is found again on each call, so a value changed with setString is seen at
    // once.
    return ConfigManagerFactory.findConfigManager(InstanceThread.currentInstance()).getBoolean(name);
  }
}
