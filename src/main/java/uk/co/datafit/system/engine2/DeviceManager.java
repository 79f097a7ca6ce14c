package uk.co.datafit.system.engine2;

import java.util.Vector;

import uk.co.datafit.system.iface.IInput;
import uk.co.datafit.system.iface2.IDeviceManager;
import uk.co.datafit.util.Fifo;

/**
 * The devices of an instance: keeps the selected devices, and the queue of
 * inputs, oldest first, that the engine reads (inputQueue) to run the PNP of
 * each input.
 */
public class DeviceManager extends BasicManager implements IDeviceManager {
  /** The queued inputs, read by the engine. */
  protected Fifo inputQueue = new Fifo();

  private Vector selectedDevices = new Vector();

  public void queueInput(IInput input) {
    inputQueue.push(input);
  }

  public synchronized void selectDevices(Vector devices) {
    selectedDevices = devices;
  }

  public synchronized Vector getSelectedDevices() {
    return selectedDevices;
  }
}
