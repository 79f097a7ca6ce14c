/*
 * Declares the AWT frame contract on top of IWindow: title, icon image, AWT menu bar, resizability
 * and window state.
 */
package com.cytelin.ui.iface;

import java.awt.Image;
import java.awt.MenuBar;

/**
 * <p>Title: Frame</p>
 * <p>Description: Frame</p>
 */
public interface IFrame extends IWindow {

  String getTitle();

  void setTitle(String title);

  Image getIconImage();

  void setIconImage(Image image);

  MenuBar getMenuBar();

  void setMenuBar(MenuBar mb);

  boolean isResizable();

  void setResizable(boolean resizable);

  /**
   * State values are Frame constants such as Frame.NORMAL or Frame.ICONIFIED.
   */
  void setState(int state);

  int getState();
}
