package uk.co.datafit.system.base;

import uk.co.datafit.system.iface.IDebug;
import uk.co.datafit.system.iface2.ILogHandler;

/**
 * The base of the beans the engine creates by name (PNPs and services): a
 * bean with a name, whose properties the engine sets before init(), and
 * which is destroyed when no longer needed.
 */
public class BeansApplet {
  private String name;

  /** The log of this bean's class. */
  protected ILogHandler log = IDebug.debug.getLogHandler(getClass().getName());

  /**
   * Field initializers run here, so log is made with the runtime class: a subclass logs under its
   * own class name.
   */
  public BeansApplet() {
  }

  /** The bean's name. */
  public String getName() {
    // Null until setName is called.
    return name;
  }

  /** Sets the bean's name. */
  public void setName(String name) {
    this.name = name;
  }

  /** Called once, after the bean's properties are set. */
  public void init() {
  }

  /** Called when the bean is no longer needed. */
  public void destroy() {
  }

  /** Writes a debug message at the level, for the named source. */
  protected void debug(int level, String who, String text) {
    IDebug.debug.debug(level, who, text);
  }
}
