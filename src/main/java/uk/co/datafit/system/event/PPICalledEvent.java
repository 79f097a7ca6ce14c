package uk.co.datafit.system.event;

import java.util.EventObject;

/**
 * A PNP (plug-and-play interaction) was called. The source is the state manager.
 */
public class PPICalledEvent extends EventObject {

  /**
   * Carries nothing beyond its source.
   */
  public PPICalledEvent(Object source) {
    super(source);
  }
}
