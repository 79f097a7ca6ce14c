/*
 * Declares a component tied to a group of enabling fields, named by a string, with a panel, an
 * empty-text listener and a flag saying whether every enabling field is required.
 */
package com.cytelin.ui.iface;

import com.cytelin.ui.listeners.IEmptyTextListener;

/**
 * <p>Title: Has Enabling Field Group</p>
 * <p>Description: Has Enabling Field Group</p>
 */
public interface IHasEnablingFieldGroup {

  void setEnablingFields(String fields);

  String getEnablingFields();

  IEmptyTextListener getEnablingEmptyTextListener();

  void setPanel(IVPanel panel);

  void setEnablingFieldGroup(IEnablingFieldGroup group);

  IEnablingFieldGroup getEnablingFieldGroup();

  void setAllEnablingFieldsRequired(boolean req);

  boolean getAllEnablingFieldsRequired();
}
