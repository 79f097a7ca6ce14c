package uk.co.datafit.system.engine;

import uk.co.datafit.util.EmptyFifoException;

/**
 * An input device registered with the input queue: it holds the inputs it
 * made until they are read.
 */
public interface IInpDevice {

  /** The next input of the device; EmptyFifoException when it has none. */
  Object getInput() throws EmptyFifoException;

  /** Enables or disables the device. */
  void setEnabled(boolean enabled);

  /** Whether the device is enabled. */
  boolean getEnabled();

  /** Drops the inputs made ahead of time. */
  void clearAhead();
}
