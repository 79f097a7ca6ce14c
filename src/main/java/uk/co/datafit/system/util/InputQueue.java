package uk.co.datafit.system.util;

import java.util.Vector;

import uk.co.datafit.system.engine.IInpDevice;
import uk.co.datafit.system.engine.Input;
import uk.co.datafit.system.factory2.DeviceManagerFactory;
import uk.co.datafit.system.factory2.InstanceThread;

/**
 * The engine's input queue: the input devices registered with it, and the
 * keyboard inputs handed to the device manager of the current instance.
 */
public class InputQueue {
  private static Vector devices = new Vector();

  /** Registers an input device. */
  public static void registerDevice(IInpDevice device) {
    synchronized (devices) {
      if (!devices.contains(device))
        devices.addElement(device);
    }
  }

  /** Unregisters an input device. */
  public static void unregisterDevice(IInpDevice device) {
    devices.removeElement(device);
  }

  /** Queues a keyboard input with the device manager of the current instance. */
  public static void queueKeyInput(Input input) {
    DeviceManagerFactory.findDeviceManager(InstanceThread.currentInstance()).queueInput(input);
  }
}
