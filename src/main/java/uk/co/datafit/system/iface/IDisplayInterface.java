package uk.co.datafit.system.iface;

import java.awt.event.KeyEvent;
import java.beans.PropertyChangeListener;

/**
 * The viewer's display: its key mapping, its POS inputs and the data values
 * its components show.
 */
public interface IDisplayInterface {

  /**
   * The key event that the name stands for (a key in KeyStroke form, such as
   * "ENTER", "F1" or "ctrl S"), or null when the name is no key.
   */
  KeyEvent keyEvent(String name);

  /** Gives the keyboard's input to the POS input again. */
  void addPosInput(IPosInputEx posInput);

  /** Takes the keyboard's input away from the POS input. */
  void removePosInput(IPosInputEx posInput);

  /** The data value of a dotted name, e.g. "systemData.localDate". */
  Object getDataValue(String name);

  /** Adds a listener for changes of the named data value. */
  void addDataValueListener(String name, PropertyChangeListener listener);

  /** Removes a listener added for the named data value. */
  void removeDataValueListener(String name, PropertyChangeListener listener);
}
