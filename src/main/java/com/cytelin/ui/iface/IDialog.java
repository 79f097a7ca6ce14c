/*
 * Declares the dialog contract on top of IWindow: modality, title and resizability.
 */
package com.cytelin.ui.iface;

/**
 * <p>Title: Dialog</p>
 * <p>Description: Dialog</p>
 */
public interface IDialog extends IWindow {

  boolean isModal();

  void setModal(boolean b);

  String getTitle();

  void setTitle(String title);

  boolean isResizable();

  void setResizable(boolean resizable);
}
