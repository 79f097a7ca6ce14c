package uk.co.datafit.system.iface;

import java.awt.event.KeyEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;

import uk.co.datafit.system.error.PrinterException;

/**
 * A formatted text: the text of a format name and key in a language, with
 * the fields of its data filled in. toString() gives the text, lines
 * separated by '\n'.
 */
public interface IOutputJob {

  /** Writes the job to the device, then calls endOfJob(). */
  void execute(IOutputDevice device) throws PrinterException;

  /** The steps of the job (IOutputInstruction). */
  Enumeration instructions();

  /**
   * Sets the listener told when the job's text is outdated because the
   * current language has changed; null removes it.
   */
  void setListener(PropertyChangeListener listener);

  /** True when the key is the shortcut key of the job's text. */
  boolean shortcutKey(KeyEvent event);
}
