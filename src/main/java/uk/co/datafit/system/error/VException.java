package uk.co.datafit.system.error;

/**
 * The framework's checked exception: a message and an optional cause.
 */
public class VException extends Exception {

  /**
   * Checked: a method that throws it must declare it.
   */
  public VException(String message) {
    super(message);
  }

  public VException(String message, Throwable cause) {
    super(message, cause);
  }
}
