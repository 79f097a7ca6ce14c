package com.cytelin.ui.iface;

import java.awt.Graphics;

/**
 * <p>Title: Basic Arrow Button</p>
 * <p>Description: Basic Arrow Button</p>
 */
public interface IBasicArrowButton extends IJButton {

  int getDirection();

  void setDirection(int dir);

  /**
   * Draws an arrow of the given size at x, y; the direction argument is taken apart from
   * getDirection.
   */
  void paintTriangle(Graphics g, int x, int y, int size, int direction, boolean isEnabled);
}
