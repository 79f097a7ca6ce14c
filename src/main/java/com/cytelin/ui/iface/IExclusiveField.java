/*
 * Declares a field that names another field it excludes and provides an empty-text listener for
 * that exclusive relationship.
 */
package com.cytelin.ui.iface;

import com.cytelin.ui.listeners.IEmptyTextListener;

/**
 * <p>Title: Exclusive Field</p>
 * <p>Description: Exclusive Field</p>
 */
public interface IExclusiveField extends IEmptyField {

  void setExclusiveField(String exclusiveField);

  String getExclusiveField();

  IEmptyTextListener getExclusiveEmptyTextListener();
}
