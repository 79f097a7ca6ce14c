package uk.co.datafit.system.iface;

import java.io.PrintWriter;

import uk.co.datafit.system.engine2.DebugManager;
import uk.co.datafit.system.iface2.ILogHandler;

/**
 * Debug output. IDebug.debug is the application's debug output, for code
 * that has no instance at hand; it writes to System.err the messages whose
 * level (ILogHandler.LOG_*) is within the "debug.level" setting.
 */
public interface IDebug {

  /** The application's debug output. */
  IDebug debug = new DebugManager();

  /** Writes text from who when level is within the debug level. */
  void debug(int level, String who, String text);

  /** The log handler of the given name. */
  ILogHandler getLogHandler(String name);

  /** A writer to the debug output, e.g. for stack traces. */
  PrintWriter getDebugWriter();
}
