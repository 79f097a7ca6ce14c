// Stand-in for the engine's input queue: devices register with nothing (see the class comment).
package uk.co.datafit.system.util;

import uk.co.datafit.system.engine.IInpDevice;
import uk.co.datafit.system.engine.Input;
import uk.co.datafit.system.factory2.DeviceManagerFactory;
import uk.co.datafit.system.factory2.InstanceThread;

/**
 * The engine's input queue: the keyboard inputs handed to the device manager
 * of the current instance. STAND-IN where input devices register: the engine
 * stand-in polls no devices, so registering does nothing.
 */
public class InputQueue {

  /** Registers an input device. */
  public static void registerDevice(IInpDevice device) {
  }

  /** Unregisters an input device. */
  public static void unregisterDevice(IInpDevice device) {
  }

  /** Queues a keyboard input with the device manager of the current instance. */
  public static void queueKeyInput(Input input) {
    // The device manager is looked up on every call, for the instance that is current at that
    // moment.
    DeviceManagerFactory.findDeviceManager(InstanceThread.currentInstance()).queueInput(input);
  }
}
