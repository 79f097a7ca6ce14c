package uk.co.datafit.system.event;

import java.util.EventObject;

import uk.co.datafit.system.iface2.IStateManager;

/**
 * A substate was spawned. The source is the spawning state's manager.
 */
public class SubstateSpawnedEvent extends EventObject {
  private IStateManager newStateManager;

  /**
   * source is the spawning state's manager; newStateManager is the one made for the substate.
   */
  public SubstateSpawnedEvent(IStateManager source, IStateManager newStateManager) {
    super(source);
    this.newStateManager = newStateManager;
  }

  /** The state manager of the new substate. */
  public IStateManager getNewStateManager() {
    return newStateManager;
  }
}
