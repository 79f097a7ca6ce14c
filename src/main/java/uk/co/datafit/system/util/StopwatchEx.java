package uk.co.datafit.system.util;

import uk.co.datafit.system.iface.IDebug;
import uk.co.datafit.system.iface2.ILogHandler;

/**
 * The application's response-time stopwatch: started when an input is
 * taken, stopped when the application is ready for the user again (e.g. a
 * message box is shown). Each stop writes the time taken to the debug log.
 */
public class StopwatchEx {
  /**
   * -1 marks a stopwatch that is not running. A stop without a start returns -1 and logs nothing.
   */
  private static long startTime = -1;

  /** Starts (or restarts) the stopwatch. */
  public static synchronized void start() {
    startTime = System.currentTimeMillis();
  }

  /**
   * Stops the stopwatch and logs the time since start() at level 8.
   * @return the milliseconds since start(), or -1 if it was not running
   */
  public static synchronized long stop() {
    if (startTime < 0)
      return -1;
    long elapsed = System.currentTimeMillis() - startTime;
    // Reset, so a second stop for the same start returns -1 instead of logging again.
    startTime = -1;
    IDebug.debug.debug(ILogHandler.LOG_TRACE, "StopwatchEx", "Response time " + elapsed + " ms");
    return elapsed;
  }
}
