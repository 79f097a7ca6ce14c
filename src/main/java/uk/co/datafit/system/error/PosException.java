package uk.co.datafit.system.error;

/**
 * A failure in the point-of-sale system: a device, a query or the state of
 * the application.
 */
public class PosException extends VException {

  /**
   * A VException, so it is checked and must be declared.
   */
  public PosException(String message) {
    super(message);
  }

  public PosException(String message, Throwable cause) {
    super(message, cause);
  }
}
