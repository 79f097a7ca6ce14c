package uk.co.datafit.system.iface;

import java.awt.Cursor;

/**
 * The viewer's applet: the container the screens are shown in.
 */
public interface IViewerApplet {

  /** Shows the cursor, keeping the current one to come back to. */
  void pushCursor(Cursor cursor);

  /** Shows again the cursor kept by the last pushCursor. */
  void popCursor();
}
