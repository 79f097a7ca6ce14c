/*
 * Declares the container contract on top of IComponent, with signatures matching
 * java.awt.Container. It covers indexed child access, adding and removing children with names,
 * constraints or positions, layout manager control, child painting and container listeners.
 */
package com.cytelin.ui.iface;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.ContainerListener;

/**
 * <p>Title: Container</p>
 * <p>Description: Container</p>
 */
public interface IContainer extends IComponent {

  int getComponentCount();

  Component getComponent(int n);

  Component[] getComponents();

  Insets getInsets();

  Component add(Component comp);

  Component add(String name, Component comp);

  /**
   * In Container, an index of -1 appends the child at the end.
   */
  Component add(Component comp, int index);

  void add(Component comp, Object constraints);

  /**
   * Constraints go to the layout manager, such as a BorderLayout position; index -1 appends.
   */
  void add(Component comp, Object constraints, int index);

  void remove(int index);

  void remove(Component comp);

  void removeAll();

  LayoutManager getLayout();

  void setLayout(LayoutManager mgr);

  void paintComponents(Graphics g);

  void printComponents(Graphics g);

  void addContainerListener(ContainerListener l);

  void removeContainerListener(ContainerListener l);

  boolean isAncestorOf(Component c);
}
