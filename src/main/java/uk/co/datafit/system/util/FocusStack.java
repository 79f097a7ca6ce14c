package uk.co.datafit.system.util;

import java.awt.Component;
import java.util.Vector;

/**
 * The application's record of which component has the focus, one level per
 * open modal dialog. recordFocus notes the owner in the top level;
 * pushFocus opens a level for a dialog and popFocus closes it, so that
 * getFocusOwner again gives the component that had the focus before.
 */
public class FocusStack {
  /** Levels, the top last: each a Component[] {component that pushed it, focus owner}. */
  private static Vector levels = new Vector();

  /** Notes the component as the focus owner of the top level. */
  public static synchronized void recordFocus(Component component) {
    // The base level has no pushing component (null), so popFocus never closes it.
    if (levels.isEmpty())
      levels.addElement(new Component[] {null, component});
    else
      ((Component[])levels.lastElement())[1] = component;
  }

  /** Opens a level for a dialog, with the component as its focus owner. */
  public static synchronized void pushFocus(Component component) {
    levels.addElement(new Component[] {component, component});
  }

  /**
   * Closes the level the component opened, with any levels above it. If the
   * component opened none, the top level pushed by pushFocus is closed.
   */
  public static synchronized void popFocus(Component component) {
    for (int i = levels.size() - 1; i >= 0; i--) {
      if (((Component[])levels.elementAt(i))[0] == component) {
        // Drops this level and every level above it, e.g. the levels of dialogs opened from this
        // dialog.
        levels.setSize(i);
        return;
      }
    }
    // No level matched: only a level opened by pushFocus is closed; the base level stays.
    if (!levels.isEmpty() && ((Component[])levels.lastElement())[0] != null)
      levels.removeElementAt(levels.size() - 1);
  }

  /** The focus owner of the top level, or null if none was recorded. */
  public static synchronized Component getFocusOwner() {
    if (levels.isEmpty())
      return null;
    return ((Component[])levels.lastElement())[1];
  }
}
