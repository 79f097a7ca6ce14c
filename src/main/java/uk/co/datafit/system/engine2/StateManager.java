package uk.co.datafit.system.engine2;

import java.awt.event.KeyEvent;
import java.util.Vector;

import uk.co.datafit.system.factory2.ConfigManagerFactory;
import uk.co.datafit.system.iface.IStateListener;
import uk.co.datafit.system.iface2.IStateManager;

/**
 * The state manager of an instance. It names keys for the inputs, and keeps
 * the listeners and the stopwatch flag for the engine: the engine that runs
 * the PNP of each input tells stateListeners what the state does, and
 * reads and clears skipStopwatchStop when it stops the stopwatch.
 */
public class StateManager extends BasicManager implements IStateManager {
  /** The listeners told of the state's events, in the order added. */
  protected Vector stateListeners = new Vector();

  /** True when the stopwatch is not stopped after the next input. */
  protected volatile boolean skipStopwatchStop = false;

  /**
   * The name set for the key code in the settings ("key.&lt;code&gt;", e.g.
   * a POS keyboard's "00" key); else the key text of an action key (F1,
   * Home, arrows...), Enter, Escape, Backspace or Delete; else null.
   */
  public String keyEventName(KeyEvent event) {
    int code = event.getKeyCode();
    String name = ConfigManagerFactory.findConfigManager(this).getDynamicString("key." + code, null).value;
    if (name != null)
      return name;
    if (event.isActionKey() || code == KeyEvent.VK_ENTER || code == KeyEvent.VK_ESCAPE
        || code == KeyEvent.VK_BACK_SPACE || code == KeyEvent.VK_DELETE)
      return KeyEvent.getKeyText(code);
    return null;
  }

  public void skipNextStopwatchStop() {
    skipStopwatchStop = true;
  }

  public void addStateListener(IStateListener listener) {
    stateListeners.addElement(listener);
  }
}
