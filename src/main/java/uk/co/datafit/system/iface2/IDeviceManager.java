package uk.co.datafit.system.iface2;

import java.util.Vector;

import uk.co.datafit.system.iface.IInput;

/**
 * The devices of an instance: which are selected, and the queue of inputs
 * for the engine.
 */
public interface IDeviceManager extends IInstanceComponent {

  /** Adds an input to the end of the queue. */
  void queueInput(IInput input);

  /** Selects the given devices; an empty Vector deselects them all. */
  void selectDevices(Vector devices);

  /** The selected devices, as last given to selectDevices. */
  Vector getSelectedDevices();
}
