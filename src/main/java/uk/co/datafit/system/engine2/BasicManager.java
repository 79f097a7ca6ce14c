package uk.co.datafit.system.engine2;

import uk.co.datafit.system.iface2.IInstanceComponent;

/**
 * Base of the managers: one of each kind per instance, made and initialized
 * by its factory on first use.
 */
public class BasicManager implements IInstanceComponent {
  /**
   * This is null until the factory sets it.
   */
  private IInstanceComponent instance;

  /** Set by the factory before initialize(). */
  public void setInstanceOwner(IInstanceComponent instance) {
    this.instance = instance;
  }

  public IInstanceComponent getInstanceOwner() {
    return instance;
  }

  /** Called once, after the manager is registered for its instance. */
  public void initialize() {
  }
}
