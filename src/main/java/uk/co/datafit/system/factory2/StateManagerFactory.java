package uk.co.datafit.system.factory2;

import uk.co.datafit.system.engine2.StateManager;
import uk.co.datafit.system.iface2.IInstanceComponent;
import uk.co.datafit.system.iface2.IStateManager;

/**
 * Finds the state manager of an instance.
 */
public class StateManagerFactory extends BasicManagerFactory {

  /** The state manager of the instance of ic (the current one when null). */
  public static IStateManager findStateManager(IInstanceComponent ic) {
    // The cast throws ClassCastException unless the manager found is an IStateManager, so
    // createManager must keep making one.
    return (IStateManager)new StateManagerFactory().findManager(ic);
  }

  /**
   * Makes the manager that findStateManager casts to IStateManager.
   */
  protected IInstanceComponent createManager() {
    return new StateManager();
  }
}
