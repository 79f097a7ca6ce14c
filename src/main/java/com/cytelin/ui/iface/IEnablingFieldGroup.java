package com.cytelin.ui.iface;

import com.cytelin.ui.listeners.IEmptyTextListener;

/**
 * <p>Title: Enabling Field Group</p>
 * <p>Description: Enabling Field Group</p>
 */
public interface IEnablingFieldGroup extends IEmptyTextListener {

  /**
   * Detaches the group from the fields it was listening to; call before dropping the group.
   */
  void removeListeners();
}
