package uk.co.datafit.system.iface;

import java.awt.Component;

/**
 * The message box service: shows a message (a format name, translated for
 * the box) and returns the code of the button chosen.
 */
public interface IMessageBox {

  /** Shows the message with the buttons of the type, over the component. */
  int showMessage(String message, int type, Component component);

  /** As above, with a title. */
  int showMessage(String message, String title, int type, Component component);

  /** As above, with data whose fields fill the message. */
  int showMessage(String message, IData data, int type, Component component);

  /** As above, with data and a title. */
  int showMessage(String message, IData data, String title, int type, Component component);

  /** As above, with the name the message is formatted and audited under. */
  int showMessage(String message, IData data, String title, int type, Component component, String ident);

  /** The text entered in the last input box. */
  Object getInputValue();
}
