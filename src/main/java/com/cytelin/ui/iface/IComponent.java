/*
 * Declares the basic component contract as methods whose signatures match java.awt.Component's
 * public methods, so a Component subclass inherits an implementation for each. Code that holds an
 * IComponent can then handle naming, parenting, visibility, colours, fonts, geometry, layout,
 * painting, images, hit-testing, event listeners, input methods, focus, popup menus, debug
 * listing, property-change listeners, orientation and accessibility without knowing the concrete
 * class. It extends IObject, and container, window and Swing contracts in this package build on
 * it.
 */
package com.cytelin.ui.iface;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GraphicsConfiguration;
import java.awt.Image;
import java.awt.MenuComponent;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.dnd.DropTarget;
import java.awt.event.ComponentListener;
import java.awt.event.FocusListener;
import java.awt.event.HierarchyBoundsListener;
import java.awt.event.HierarchyListener;
import java.awt.event.InputMethodListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.im.InputContext;
import java.awt.im.InputMethodRequests;
import java.awt.image.ColorModel;
import java.awt.image.ImageObserver;
import java.awt.image.ImageProducer;
import java.beans.PropertyChangeListener;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

import javax.accessibility.AccessibleContext;

/**
 * <p>Title: Component</p>
 * <p>Description: Component</p>
 */
public interface IComponent extends IObject {

  String getName();

  void setName(String name);

  Container getParent();

  void setDropTarget(DropTarget dt);

  DropTarget getDropTarget();

  GraphicsConfiguration getGraphicsConfiguration();

  /**
   * In AWT this is the shared object that layout and hierarchy code synchronises on, so holding it
   * blocks tree changes on other threads.
   */
  Object getTreeLock();

  Toolkit getToolkit();

  boolean isValid();

  boolean isDisplayable();

  boolean isVisible();

  boolean isShowing();

  boolean isEnabled();

  void setEnabled(boolean enable);

  boolean isDoubleBuffered();

  void enableInputMethods(boolean enable);

  void setVisible(boolean visible);

  Color getForeground();

  void setForeground(Color c);

  Color getBackground();

  void setBackground(Color c);

  Font getFont();

  void setFont(Font f);

  Locale getLocale();

  void setLocale(Locale l);

  ColorModel getColorModel();

  Point getLocation();

  /**
   * Component throws IllegalComponentStateException here when the component is not showing on
   * screen.
   */
  Point getLocationOnScreen();

  void setLocation(int x, int y);

  void setLocation(Point p);

  Dimension getSize();

  void setSize(int width, int height);

  void setSize(Dimension d);

  Rectangle getBounds();

  void setBounds(int x, int y, int width, int height);

  void setBounds(Rectangle r);

  int getX();

  int getY();

  int getWidth();

  int getHeight();

  /**
   * Follows Component, which writes into rv and returns it so callers can reuse one Rectangle and
   * skip an allocation.
   */
  Rectangle getBounds(Rectangle rv);

  /**
   * Like getBounds(Rectangle), this fills and returns the given Dimension rather than creating a
   * new one.
   */
  Dimension getSize(Dimension rv);

  /**
   * Fills and returns the given Point, with the same reuse pattern as the other out-parameter
   * getters.
   */
  Point getLocation(Point rv);

  boolean isOpaque();

  boolean isLightweight();

  Dimension getPreferredSize();

  Dimension getMinimumSize();

  Dimension getMaximumSize();

  float getAlignmentX();

  float getAlignmentY();

  void doLayout();

  void validate();

  void invalidate();

  Graphics getGraphics();

  FontMetrics getFontMetrics(Font font);

  void setCursor(Cursor cursor);

  Cursor getCursor();

  void paint(Graphics g);

  void update(Graphics g);

  void paintAll(Graphics g);

  void repaint();

  /**
   * tm is the longest time in milliseconds that AWT may wait before it calls update.
   */
  void repaint(long tm);

  void repaint(int x, int y, int width, int height);

  /**
   * Combines the delay of repaint(long) with a repaint limited to the given rectangle.
   */
  void repaint(long tm, int x, int y, int width, int height);

  void print(Graphics g);

  void printAll(Graphics g);

  /**
   * This is the ImageObserver callback; in Component it returns false once the image is fully
   * loaded or has failed, which stops further updates.
   */
  boolean imageUpdate(Image img, int infoflags, int x, int y, int w, int h);

  Image createImage(ImageProducer producer);

  Image createImage(int width, int height);

  boolean prepareImage(Image image, ImageObserver observer);

  boolean prepareImage(Image image, int width, int height, ImageObserver observer);

  /**
   * Returns ImageObserver flag bits ORed together, such as ALLBITS once loading is done.
   */
  int checkImage(Image image, ImageObserver observer);

  int checkImage(Image image, int width, int height, ImageObserver observer);

  /**
   * x and y are in this component's own coordinate space, not the parent's.
   */
  boolean contains(int x, int y);

  boolean contains(Point p);

  /**
   * Returns this component itself when the point falls inside it and nothing deeper is found, or
   * null when the point is outside.
   */
  Component getComponentAt(int x, int y);

  Component getComponentAt(Point p);

  void dispatchEvent(AWTEvent e);

  void addComponentListener(ComponentListener l);

  void removeComponentListener(ComponentListener l);

  void addFocusListener(FocusListener l);

  void removeFocusListener(FocusListener l);

  void addHierarchyListener(HierarchyListener l);

  void removeHierarchyListener(HierarchyListener l);

  void addHierarchyBoundsListener(HierarchyBoundsListener l);

  void removeHierarchyBoundsListener(HierarchyBoundsListener l);

  void addKeyListener(KeyListener l);

  void removeKeyListener(KeyListener l);

  void addMouseListener(MouseListener l);

  void removeMouseListener(MouseListener l);

  void addMouseMotionListener(MouseMotionListener l);

  void removeMouseMotionListener(MouseMotionListener l);

  void addInputMethodListener(InputMethodListener l);

  void removeInputMethodListener(InputMethodListener l);

  InputMethodRequests getInputMethodRequests();

  InputContext getInputContext();

  /**
   * AWT calls addNotify when the component becomes displayable, and removeNotify when it stops
   * being displayable.
   */
  void addNotify();

  void removeNotify();

  boolean isFocusTraversable();

  void requestFocus();

  void transferFocus();

  boolean hasFocus();

  void add(PopupMenu popup);

  void remove(MenuComponent popup);

  void list();

  void list(PrintStream out);

  void list(PrintStream out, int indent);

  void list(PrintWriter out);

  void list(PrintWriter out, int indent);

  void addPropertyChangeListener(PropertyChangeListener listener);

  void removePropertyChangeListener(PropertyChangeListener listener);

  /**
   * This overload only notifies the listener about changes to the named property.
   */
  void addPropertyChangeListener(String propertyName, PropertyChangeListener listener);

  void removePropertyChangeListener(String propertyName, PropertyChangeListener listener);

  void setComponentOrientation(ComponentOrientation orientation);

  ComponentOrientation getComponentOrientation();

  AccessibleContext getAccessibleContext();
}
