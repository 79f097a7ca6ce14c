package uk.co.datafit.system.error;

/**
 * A failure while a format job writes to an output device (a printer, or a
 * control showing formatted text).
 */
public class PrinterException extends PosException {

  /**
   * A PosException, so handlers of PosException also catch it.
   */
  public PrinterException(String message) {
    super(message);
  }

  public PrinterException(String message, Throwable cause) {
    super(message, cause);
  }
}
