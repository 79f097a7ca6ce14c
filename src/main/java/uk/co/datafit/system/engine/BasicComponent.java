package uk.co.datafit.system.engine;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Graphics;

import uk.co.datafit.system.iface.Configuration;
import uk.co.datafit.system.iface.IDebug;
import uk.co.datafit.system.iface.IDisplayInterface;

/**
 * The base of the viewer's components: an applet-like bean that the viewer
 * adds, names, sizes and drives (init, start, stop, destroy), and whose
 * applet context (getAppletContext) is the viewer. A subclass sets
 * <code>component</code>, the AWT component that draws it; init() puts it
 * in the applet, filling it. A <code>transparent</code> component is drawn
 * without clearing its background first.
 */
public class BasicComponent extends Applet {
  /** The component that draws this viewer component. */
  protected Component component;

  /** Whether updates paint over the background without clearing it. */
  protected boolean transparent = false;

  /** The viewer's display interface. */
  protected IDisplayInterface displayInterface = Configuration.getDisplayInterface();

  /** Puts the component in the applet, filling it. */
  public void init() {
    // The parent check keeps a second init from adding the component twice or resetting the
    // layout.
    if (component != null && component.getParent() != this) {
      setLayout(new BorderLayout());
      add(component, BorderLayout.CENTER);
      // Sized at once to the applet's current size, so it fills the applet before the layout next
      // runs.
      component.setBounds(0, 0, getWidth(), getHeight());
    }
  }

  /** The component that draws this viewer component. */
  public Component component() {
    return component;
  }

  public void update(Graphics g) {
    // super.update clears the background before painting. transparent skips the clear, so what is
    // underneath stays visible.
    if (transparent)
      paint(g);
    else
      super.update(g);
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

  /** Writes a debug message at the level under this component's name. */
  protected void debug(int level, String text) {
    IDebug.debug.debug(level, getName(), text);
  }
}
