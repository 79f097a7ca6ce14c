package uk.co.datafit.system.iface2;

/**
 * A named log: writes messages of a level when the debug level set in the
 * settings ("debug.level") is at least that level. The levels are also the
 * levels of IDebug.debug(level, who, text).
 */
public interface ILogHandler {

  /** Errors. */
  int LOG_ERROR = 1;

  /** Information and warnings. */
  int LOG_INFO = 2;

  /** Values, and the errors of debug(4, ...). */
  int LOG_VALUES = 4;

  /** Trace of what the code does. */
  int LOG_TRACE = 8;

  /** Entry to and exit from methods. */
  int LOG_ENTRY_EXIT = 16;

  /** True when trace messages are written. */
  boolean isLogTraceEnabled();

  /** True when value messages are written. */
  boolean isLogValuesEnabled();

  /** True when entry and exit messages are written. */
  boolean isLogEntryExitEnabled();

  /** Logs an error. */
  void logError(String message);

  /** Logs an error and the stack trace of its cause (which may be null). */
  void logError(String message, Throwable cause);

  /** Logs an exception. */
  void logError(Throwable cause);

  /** Logs information. */
  void logInfo(String message);

  /** Logs information and the stack trace of its cause (which may be null). */
  void logInfo(String message, Throwable cause);

  /** Logs values. */
  void logValues(String message);

  /** Logs a trace message. */
  void logTrace(String message);

  /** Logs a trace message and the stack trace of its cause (which may be null). */
  void logTrace(String message, Throwable cause);

  /** Logs the entry to or exit from a method. */
  void logEntryExit(String message);
}
