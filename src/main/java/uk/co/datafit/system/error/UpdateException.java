package uk.co.datafit.system.error;

/**
 * Thrown when a record could not be updated because it was changed or
 * deleted by someone else since it was read.
 */
public class UpdateException extends VException {

  public UpdateException(String message) {
    super(message);
  }

  /**
   * With a cause, getErrorMessage returns the cause's message instead of this one.
   */
  public UpdateException(String message, Throwable cause) {
    super(message, cause);
  }

  /** The error text: the cause's message if there is a cause, else this message. */
  public String getErrorMessage() {
    return getCause() != null ? getCause().getMessage() : getMessage();
  }
}
