package uk.co.datafit.system.iface2;

import java.io.PrintStream;

import uk.co.datafit.system.iface.IDebug;

/**
 * The debug output of an instance: debug(level, who, text), log handlers
 * and the debug stream, with the debug level from the instance's settings.
 */
public interface IDebugManager extends IDebug {

  /** The stream the debug output goes to. */
  PrintStream getDebugStream();
}
