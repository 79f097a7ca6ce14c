package com.cytelin.ui.iface;

import com.cytelin.ui.listeners.IEmptyTextListener;

/**
 * <p>Title: Empty Field</p>
 * <p>Description: Empty Field</p>
 */
public interface IEmptyField {

  void addEmptyTextListener(IEmptyTextListener l);

  void removeEmptyTextListener(IEmptyTextListener l);

  /**
   * Listeners added above are told when the field becomes empty or filled.
   */
  boolean isEmpty();
}
