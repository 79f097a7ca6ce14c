package uk.co.datafit.system.factory2;

import uk.co.datafit.system.engine2.DeviceManager;
import uk.co.datafit.system.iface2.IDeviceManager;
import uk.co.datafit.system.iface2.IInstanceComponent;

/**
 * Finds the device manager of an instance.
 */
public class DeviceManagerFactory extends BasicManagerFactory {

  /** The device manager of the instance of ic (the current one when null). */
  public static IDeviceManager findDeviceManager(IInstanceComponent ic) {
    // A new factory per call still returns the instance's single device manager.
    return (IDeviceManager)new DeviceManagerFactory().findManager(ic);
  }

  protected IInstanceComponent createManager() {
    // Called once per instance, under the shared factory lock.
    return new DeviceManager();
  }
}
