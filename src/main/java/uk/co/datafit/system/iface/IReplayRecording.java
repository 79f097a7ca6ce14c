package uk.co.datafit.system.iface;

/**
 * A component that can replay a recorded input, doing again what the input
 * recorded.
 */
public interface IReplayRecording {

  /** Replays the recorded input on this component. */
  void replay(IInput input);
}
