// Part of the engine stand-in: its thread hands the queued inputs to the state manager.
package uk.co.datafit.system.engine2;

import java.util.Vector;

import uk.co.datafit.system.factory2.InstanceThread;
import uk.co.datafit.system.factory2.StateManagerFactory;
import uk.co.datafit.system.iface.IInput;
import uk.co.datafit.system.iface2.IDeviceManager;
import uk.co.datafit.util.Fifo;

/**
 * The devices of an instance: keeps the selected devices, and the queue of
 * inputs, oldest first, that the engine thread of the instance hands on to
 * the state manager, which runs the PNP of each input.
 */
public class DeviceManager extends BasicManager implements IDeviceManager, Runnable {
  /** The queued inputs, read by the engine. */
  protected Fifo inputQueue = new Fifo();

  private Vector selectedDevices = new Vector();

  public void queueInput(IInput input) {
    synchronized (inputQueue) {
      inputQueue.push(input);
      // There is one engine thread waiting on the queue, so a single notify is enough.
      inputQueue.notify();
    }
  }

  /** Starts the engine thread of the instance. */
  public void initialize() {
    new InstanceThread(this, true).start();
  }

  /** The engine: hands each queued input to the state manager, in turn. */
  public void run() {
    InstanceThread.registerInstance(this);
    while (true) {
      IInput input;
      synchronized (inputQueue) {
        try {
          // The wait is in a loop, so a wakeup while the queue is still empty waits again.
          while (inputQueue.empty())
            inputQueue.wait();
          input = (IInput)inputQueue.pop();
        }
        catch (Exception e) {
          // An exception here, such as an interrupt while waiting, ends the engine thread.
          return;
        }
      }
      // The input is processed outside the lock, so queueInput is not held up while the state
      // manager runs.
      StateManagerFactory.findStateManager(this).processInput(input);
    }
  }

  public synchronized void selectDevices(Vector devices) {
    // The Vector itself is kept, not a copy, and getSelectedDevices returns that same object.
    selectedDevices = devices;
  }

  public synchronized Vector getSelectedDevices() {
    return selectedDevices;
  }
}
