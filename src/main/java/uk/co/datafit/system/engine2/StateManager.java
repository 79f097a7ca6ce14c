// Stand-in for the engine's state handling: it runs the PNP set for each input (see the class comment).
package uk.co.datafit.system.engine2;

import java.awt.event.KeyEvent;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.Vector;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.factory2.ConfigFileManagerFactory;
import uk.co.datafit.system.factory2.ConfigManagerFactory;
import uk.co.datafit.system.factory2.DebugManagerFactory;
import uk.co.datafit.system.factory2.ServiceManagerFactory;
import uk.co.datafit.system.iface.IInput;
import uk.co.datafit.system.iface.IPlugAndPlayInteraction;
import uk.co.datafit.system.iface.IStateListener;
import uk.co.datafit.system.iface2.ILogHandler;
import uk.co.datafit.system.iface2.IStateManager;
import uk.co.datafit.system.util.StopwatchEx;

/**
 * The state manager of an instance. It names keys for the inputs and runs
 * the PNP set for each input in the engine file of the config folder:
 * "&lt;input&gt;=&lt;bean&gt;" runs that bean, and "&lt;bean&gt;.&lt;result&gt;=&lt;bean&gt;"
 * the next for its result. The beans are the services of that name (their
 * class and properties are in the services file).
 */
public class StateManager extends BasicManager implements IStateManager {
  /** The engine file in the config folder. */
  public static final String ENGINE_FILE = "engine.properties";

  private Properties engine = new Properties();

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
    // The setting wins over the built-in names, so "key.10" renames Enter (VK_ENTER is 10).
    String name = ConfigManagerFactory.findConfigManager(this).getDynamicString("key." + code, null).value;
    if (name != null)
      return name;
    if (event.isActionKey() || code == KeyEvent.VK_ENTER || code == KeyEvent.VK_ESCAPE
        || code == KeyEvent.VK_BACK_SPACE || code == KeyEvent.VK_DELETE)
      return KeyEvent.getKeyText(code);
    return null;
  }

  /** Loads the engine file; without one no input runs anything. */
  public void initialize() {
    try {
      InputStream in = ConfigFileManagerFactory.findConfigFileManager(this).getBufferedInputStream(ENGINE_FILE);
      try {
        engine.load(in);
      }
      finally {
        in.close();
      }
    }
    catch (IOException e) {
      // Any read error, a missing file included, leaves the engine empty, so processInput then
      // runs nothing.
      DebugManagerFactory.findDebugManager(this).debug(ILogHandler.LOG_INFO, getClass().getName(), "No " + ENGINE_FILE);
    }
  }

  /**
   * Runs the PNP set for the input, then the one set for its result, until
   * none is set.
   */
  public void processInput(IInput input) {
    // Example: with "SCAN=Sale" and "Sale.0=Print", input SCAN runs Sale; if Sale returns 0, Print
    // runs next. The chain ends at the first result with no "<bean>.<result>" entry.
    String name = engine.getProperty(input.sourceName());
    // Started even when no bean is set for the input.
    StopwatchEx.start();
    try {
      while (name != null) {
        // Each name must be a service whose class is an IPlugAndPlayInteraction.
        IPlugAndPlayInteraction bean = (IPlugAndPlayInteraction)ServiceManagerFactory.findServiceManager(this).getServiceObject(name);
        int result = bean.doInteraction(input, null);
        DebugManagerFactory.findDebugManager(this).debug(ILogHandler.LOG_VALUES, getClass().getName(), input.sourceName() + ": " + name + " returned " + result);
        name = engine.getProperty(name + "." + result);
      }
    }
    catch (VException e) {
      // name is the service that failed; the stopwatch is still stopped below.
      DebugManagerFactory.findDebugManager(this).debug(ILogHandler.LOG_ERROR, getClass().getName(), name + ": " + e);
    }
    if (!skipStopwatchStop)
      StopwatchEx.stop();
    // Cleared after every input, so one skip covers only the next input.
    skipStopwatchStop = false;
  }

  public void skipNextStopwatchStop() {
    // The field is volatile, so a call made on another thread is seen by processInput.
    skipStopwatchStop = true;
  }

  public void addStateListener(IStateListener listener) {
    stateListeners.addElement(listener);
  }
}
