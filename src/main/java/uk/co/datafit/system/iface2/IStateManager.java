package uk.co.datafit.system.iface2;

import java.awt.event.KeyEvent;

import uk.co.datafit.system.iface.IInput;
import uk.co.datafit.system.iface.IStateListener;

/**
 * The state manager of an instance: names keys for inputs, runs the PNP
 * of each input, and tells its listeners what the state does.
 */
public interface IStateManager extends IInstanceComponent {

  /**
   * The name of the key of the event, or null for a key that has no name
   * (the keys that type text).
   */
  String keyEventName(KeyEvent event);

  /** The stopwatch is not stopped after the next input. */
  void skipNextStopwatchStop();

  /** Runs the PNP set for the input. */
  void processInput(IInput input);

  /** Adds a listener to the state's events. */
  void addStateListener(IStateListener listener);
}
