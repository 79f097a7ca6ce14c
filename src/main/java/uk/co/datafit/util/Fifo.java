package uk.co.datafit.util;

import java.util.Vector;

/**
 * A first-in first-out queue: push adds at the back, pop takes from the
 * front. It is a synchronized Vector, so size() and removeAllElements()
 * work on it too. Nulls may be queued.
 */
public class Fifo extends Vector {

  /** Adds the object at the back of the queue. */
  public void push(Object object) {
    addElement(object);
  }

  /**
   * Removes and returns the object at the front of the queue.
   * @throws EmptyFifoException if the queue is empty
   */
  public synchronized Object pop() throws EmptyFifoException {
    // The check and the removal hold one lock, the same one Vector's own methods use, so two
    // threads cannot both take the last element.
    if (isEmpty())
      throw new EmptyFifoException();
    Object object = elementAt(0);
    // Removing the front shifts every other element down one.
    removeElementAt(0);
    return object;
  }

  /** True if nothing is queued. */
  public boolean empty() {
    return isEmpty();
  }
}
