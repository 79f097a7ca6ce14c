package uk.co.datafit.util;

/**
 * Thrown when something is taken from an empty Fifo.
 */
public class EmptyFifoException extends Exception {

  public EmptyFifoException() {
    // Checked, so every caller of pop must handle an empty queue.
    super("The fifo is empty");
  }
}
