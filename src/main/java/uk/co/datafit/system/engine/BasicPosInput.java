package uk.co.datafit.system.engine;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

import uk.co.datafit.system.iface.IPosInputEx;
import uk.co.datafit.system.util.InputQueue;

/**
 * The viewer's POS input, the applet named "posinput": the keys pressed on
 * its component become inputs "Keyboard.&lt;key&gt;" (the key in KeyStroke
 * form, e.g. "Keyboard.ENTER") with the typed character as value, queued to
 * the device manager. While it is disabled (taken off the display interface
 * by removePosInput) it ignores the keys.
 */
public class BasicPosInput extends BasicComponent implements IPosInputEx {

  public BasicPosInput() {
    // Fixed name: the viewer knows the POS input as "posinput".
    setName("posinput");
    component = new KeyTarget();
    component.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        keyInput(e);
      }
    });
  }

  /** Queues the input for a key pressed on the component. */
  protected void keyInput(KeyEvent e) {
    if (!isEnabled())
      return;
    // Built with no modifiers, so VK_ENTER gives "pressed ENTER", and the part after the last
    // space is "ENTER". Shift or control never appear in the input name.
    String key = KeyStroke.getKeyStroke(e.getKeyCode(), 0).toString();
    key = key.substring(key.lastIndexOf(' ') + 1);
    char keyChar = e.getKeyChar();
    // Keys with no character, such as arrows or function keys, get "" as value.
    String value = (keyChar == KeyEvent.CHAR_UNDEFINED) ? "" : String.valueOf(keyChar);
    InputQueue.queueKeyInput(new Input("Keyboard." + key, value, true, false));
  }

  /** The lightweight component that takes the keys. */
  private static class KeyTarget extends Component {
  }
}
