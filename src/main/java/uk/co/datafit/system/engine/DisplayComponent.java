package uk.co.datafit.system.engine;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;

import uk.co.datafit.system.iface.IDebug;
import uk.co.datafit.system.iface2.ILogHandler;

/**
 * A lightweight display element of the viewer. A subclass sets
 * <code>component</code>, the AWT component that draws it; the display
 * component holds it, at its own size, from when it is added to a container,
 * laid out or initialized. A <code>transparent</code> display component
 * lets what is behind it show through: it does not fill its background.
 */
public class DisplayComponent extends Container {
  /** The component that draws this display component. */
  protected Component component;

  /** Whether the background is left unpainted, showing what is behind. */
  protected boolean transparent = false;

  /** The log of this display component's class. */
  protected ILogHandler log = IDebug.debug.getLogHandler(getClass().getName());

  /**
   * The component last added here, so that a new one can replace it.
   */
  private Component held;

  public DisplayComponent() {
    // With no layout manager, the drawing component is placed only by holdComponent and setBounds.
    setLayout(null);
  }

  /** Sets the display component up; it then holds its component. */
  public void init() {
    holdComponent();
  }

  /** Makes the display component paint its background from now on. */
  public void removeTransparentComponent() {
    transparent = false;
    repaint();
  }

  /** Hides the display component and takes it off its container. */
  protected void dispose() {
    setVisible(false);
    Container parent = getParent();
    if (parent != null)
      parent.remove(this);
  }

  /**
   * Called when the data shown, or only the language, changes; a subclass
   * updates its display.
   *
   * @param data the new data
   * @param languageChange true when only the language changed
   */
  protected void notification(Object data, boolean languageChange) {
  }

  public void addNotify() {
    // The component is added before the container's own addNotify, so it is already a child when
    // this container becomes displayable.
    holdComponent();
    super.addNotify();
  }

  public void doLayout() {
    // Laying out only attaches a component that is not yet held; its size is kept by setBounds.
    holdComponent();
  }

  /** Moves and resizes; a change of size resizes the component too. */
  public void setBounds(int x, int y, int width, int height) {
    // This is compared before super.setBounds, because afterwards the width and height always
    // equal the new ones.
    boolean resized = width != getWidth() || height != getHeight();
    super.setBounds(x, y, width, height);
    // Only a component still held here is resized; one since taken away keeps its size.
    if (resized && component != null && component.getParent() == this)
      component.setSize(width, height);
  }

  public void paint(Graphics g) {
    Color background = getBackground();
    // The fill comes before super.paint, so the children are drawn over the background.
    if (!transparent && background != null) {
      g.setColor(background);
      g.fillRect(0, 0, getWidth(), getHeight());
    }
    super.paint(g);
  }

  /** Adds the component in place of the one held before, at this size. */
  private void holdComponent() {
    // A component that is already a child is left alone, so repeated calls do not add it twice.
    if (component == null || component.getParent() == this)
      return;
    // The old component is removed only while it is still a child of this one.
    if (held != null && held.getParent() == this)
      remove(held);
    held = component;
    // It is sized before it is added; for example, a display component of 200x40 gives it bounds
    // 0,0,200,40.
    component.setBounds(0, 0, getWidth(), getHeight());
    add(component);
  }
}
