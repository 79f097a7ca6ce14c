package uk.co.datafit.system.iface;

import java.beans.PropertyChangeListener;

import uk.co.datafit.system.event.PPICalledEvent;
import uk.co.datafit.system.event.PermissionCalledEvent;
import uk.co.datafit.system.event.StateStartedEvent;
import uk.co.datafit.system.event.SubstateSpawnedEvent;

/**
 * Told what a state manager does: states started, substates spawned, PNPs
 * and permission checks called, property changes and the end of the state.
 */
public interface IStateListener extends PropertyChangeListener {

  /** A state has started. */
  void stateStarted(StateStartedEvent event);

  /** A substate was spawned, with a state manager of its own. */
  void substateSpawned(SubstateSpawnedEvent event);

  /** A PNP (plug-and-play interaction) was called. */
  void ppiCalled(PPICalledEvent event);

  /** A permission check was called. */
  void permissionCalled(PermissionCalledEvent event);

  /** The state has ended. */
  void terminated();
}
