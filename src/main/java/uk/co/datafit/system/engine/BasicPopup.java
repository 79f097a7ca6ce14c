package uk.co.datafit.system.engine;

import java.awt.Component;

import uk.co.datafit.system.iface.IDebug;
import uk.co.datafit.system.iface2.ILogHandler;

/**
 * The base of the popups (message boxes, keyboards, dialogs): a bean placed
 * in the viewer, named and sized there, that draws nothing itself; its
 * dialog is shown over the viewer when asked. The viewer sets the bean's
 * properties and then drives its life: init(), start(), stop(), destroy().
 */
public class BasicPopup extends Component {

  /** The log of this popup's class. */
  protected ILogHandler log = IDebug.debug.getLogHandler(getClass().getName());

  /** Called once the properties are set and the popup is in the viewer. */
  public void init() {
  }

  /** Called when the popup's screen is shown. */
  public void start() {
  }

  /** Called when the popup's screen is left. */
  public void stop() {
  }

  /** Called when the popup is no longer needed. */
  public void destroy() {
  }
}
