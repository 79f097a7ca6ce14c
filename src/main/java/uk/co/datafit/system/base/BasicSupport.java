package uk.co.datafit.system.base;

import uk.co.datafit.system.iface.ISupport;

/**
 * The base of the support services that the service manager creates by
 * name: a bean with a name, initialized once it is created and destroyed
 * when no longer needed.
 */
public class BasicSupport implements ISupport {
  private String name;

  /** The service's name. */
  public String getName() {
    return name;
  }

  /** Sets the service's name. */
  public void setName(String name) {
    this.name = name;
  }

  /** Called once, after the service is created. */
  public void init() {
  }

  /** Called when the service is no longer needed. */
  public void destroy() {
  }
}
