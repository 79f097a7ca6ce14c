package uk.co.datafit.system.event;

import java.util.EventObject;

/**
 * A state has started. The source is the state manager.
 */
public class StateStartedEvent extends EventObject {

  /**
   * Only the source is carried; nothing about the state itself.
   */
  public StateStartedEvent(Object source) {
    super(source);
  }
}
