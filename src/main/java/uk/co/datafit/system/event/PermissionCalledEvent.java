package uk.co.datafit.system.event;

import java.util.EventObject;

/**
 * A permission check was called. The source is the state manager.
 */
public class PermissionCalledEvent extends EventObject {

  /**
   * Only the source is carried; nothing about the permission itself.
   */
  public PermissionCalledEvent(Object source) {
    super(source);
  }
}
