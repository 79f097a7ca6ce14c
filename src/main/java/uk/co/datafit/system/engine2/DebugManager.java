package uk.co.datafit.system.engine2;

import java.io.PrintStream;
import java.io.PrintWriter;

import uk.co.datafit.system.factory2.ConfigManagerFactory;
import uk.co.datafit.system.iface2.IConfigManager;
import uk.co.datafit.system.iface2.IDebugManager;
import uk.co.datafit.system.iface2.ILogHandler;

/**
 * Writes debug and log messages to System.err. A message is written when its
 * level is at most the "debug.level" setting of the instance (default 4:
 * errors, information and values).
 */
public class DebugManager extends BasicManager implements IDebugManager {
  /** The level used when the setting is missing or not a number. */
  public static final int DEFAULT_LEVEL = ILogHandler.LOG_VALUES;

  private IConfigManager.StringConfig level;

  /**
   * Writes "who: text" when level is within the debug level.
   */
  public void debug(int level, String who, String text) {
    if (isEnabled(level))
      write(level, who, text, null);
  }

  public ILogHandler getLogHandler(String name) {
    return new LogHandler(name);
  }

  public PrintWriter getDebugWriter() {
    // Autoflush is on, so each println appears at once.
    return new PrintWriter(getDebugStream(), true);
  }

  public PrintStream getDebugStream() {
    return System.err;
  }

  /** True when messages of the level are written. */
  protected boolean isEnabled(int messageLevel) {
    // Lower numbers are more important: a message is written when its level is at or below the
    // setting.
    return messageLevel <= getLevel();
  }

  /**
   * The current debug level. It follows the setting; the manager of no
   * instance (IDebug.debug) reads the settings of the current instance.
   */
  protected int getLevel() {
    // The setting is looked up on first use, not in a constructor, because the instance owner is
    // set after construction.
    if (level == null)
      level = ConfigManagerFactory.findConfigManager(getInstanceOwner()).getDynamicString("debug.level", String.valueOf(DEFAULT_LEVEL));
    try {
      // The dynamic string follows setString, so a change to "debug.level" applies from the next
      // message on.
      return Integer.parseInt(level.value.trim());
    }
    catch (NumberFormatException e) {
      return DEFAULT_LEVEL;
    }
  }

  private void write(int messageLevel, String who, String text, Throwable cause) {
    PrintStream out = getDebugStream();
    // Locking the stream keeps a message and its stack trace together against other writes made
    // through this manager.
    synchronized (out) {
      out.println("[" + messageLevel + "] " + who + ": " + text);
      if (cause != null)
        cause.printStackTrace(out);
    }
  }

  /**
   * A log handler writing through this manager.
   */
  class LogHandler implements ILogHandler {
    private String name;

    LogHandler(String name) {
      this.name = name;
    }

    public boolean isLogTraceEnabled() {
      return isEnabled(LOG_TRACE);
    }

    public boolean isLogValuesEnabled() {
      return isEnabled(LOG_VALUES);
    }

    public boolean isLogEntryExitEnabled() {
      return isEnabled(LOG_ENTRY_EXIT);
    }

    public void logError(String message) {
      log(LOG_ERROR, message, null);
    }

    public void logError(String message, Throwable cause) {
      log(LOG_ERROR, message, cause);
    }

    public void logError(Throwable cause) {
      // A null cause gives the message "null" and no stack trace.
      log(LOG_ERROR, String.valueOf(cause), cause);
    }

    public void logInfo(String message) {
      log(LOG_INFO, message, null);
    }

    public void logInfo(String message, Throwable cause) {
      log(LOG_INFO, message, cause);
    }

    public void logValues(String message) {
      log(LOG_VALUES, message, null);
    }

    public void logTrace(String message) {
      log(LOG_TRACE, message, null);
    }

    public void logTrace(String message, Throwable cause) {
      log(LOG_TRACE, message, cause);
    }

    public void logEntryExit(String message) {
      log(LOG_ENTRY_EXIT, message, null);
    }

    private void log(int messageLevel, String message, Throwable cause) {
      // The level is checked on each call, so a handler follows changes to the setting.
      if (isEnabled(messageLevel))
        write(messageLevel, name, message, cause);
    }
  }
}
