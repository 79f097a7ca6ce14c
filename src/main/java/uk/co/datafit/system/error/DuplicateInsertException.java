package uk.co.datafit.system.error;

/**
 * Thrown when a record could not be inserted because one with the same key
 * exists.
 */
public class DuplicateInsertException extends VException {

  public DuplicateInsertException(String message) {
    super(message);
  }

  /**
   * With a cause, getErrorMessage gives the cause's message instead of this one.
   */
  public DuplicateInsertException(String message, Throwable cause) {
    super(message, cause);
  }

  /**
   * The error text, for the user: the cause's message (e.g. the database's)
   * if there is a cause, else this message.
   */
  public String getErrorMessage() {
    return getCause() != null ? getCause().getMessage() : getMessage();
  }
}
