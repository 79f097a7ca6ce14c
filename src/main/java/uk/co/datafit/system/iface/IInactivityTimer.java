package uk.co.datafit.system.iface;

/**
 * A timer that acts when the user has been inactive for a while; dialogs
 * switch it off while they are shown.
 */
public interface IInactivityTimer {

  /** Whether the timer is running. */
  boolean getTimerActive();

  /** Starts (true) or stops (false) the timer. */
  void setTimerActive(boolean active);
}
