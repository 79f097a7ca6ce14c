package uk.co.datafit.system.error;

/**
 * An unexpected failure the application cannot carry on from. It is
 * unchecked, and wraps the Throwable that caused it.
 */
public class FatalError extends Error {

  /**
   * An Error, not an Exception, so catch (Exception e) blocks let it through.
   */
  public FatalError(Throwable cause) {
    super(cause);
  }
}
