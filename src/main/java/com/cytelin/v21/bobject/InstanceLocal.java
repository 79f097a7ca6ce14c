/*
 * Keeps per-instance key-value data in a Hashtable and lets a spawned substate start with the
 * spawning state's data. A single static listener reacts to substate spawns. It copies the
 * parent's table into the static sourceHashtable, asks the factory for the new state's
 * InstanceLocal, whose constructor adopts that copy, and then clears the field. The factory lock
 * serialises this handoff against other lookups.
 */
package com.cytelin.v21.bobject;

import java.beans.PropertyChangeEvent;
import java.util.Hashtable;

import uk.co.datafit.system.engine2.BasicManager;
import uk.co.datafit.system.event.PPICalledEvent;
import uk.co.datafit.system.event.PermissionCalledEvent;
import uk.co.datafit.system.event.StateStartedEvent;
import uk.co.datafit.system.event.SubstateSpawnedEvent;
import uk.co.datafit.system.factory2.StateManagerFactory;
import uk.co.datafit.system.iface.IStateListener;
import uk.co.datafit.system.iface2.IStateManager;

/**
 * Class to implement instance-local data.
 *
 */
public class InstanceLocal
	extends BasicManager
    implements IInstanceLocal
{
    private static IStateListener listener = new StateListener();

    /**
     * Non-null only inside substateSpawned while InstanceLocalFactory.lock is held; any
     * InstanceLocal constructed then takes it as its table.
     */
    private static Hashtable sourceHashtable = null;

    private Hashtable hashtable;

    InstanceLocal()
    {
        // With no pending copy the table starts empty.
        hashtable = (sourceHashtable == null) ? new Hashtable() : sourceHashtable;
    }

    public Object get(String key)
    {
        return hashtable.get(key);
    }

    public void put(String key, Object value)
    {
        hashtable.put(key, value);
    }

    public Hashtable hashtable()
    {
        // A clone, so changes the caller makes to the returned map don't reach this instance; the
        // stored values themselves are shared, since Hashtable.clone is shallow.
        return (Hashtable)hashtable.clone();
    }

    /**
     * Hook up to the state manager to listen for state changes.
     */
    public void initialize()
    {
        super.initialize();
        // The listener is static, so every InstanceLocal registers the same object.
        StateManagerFactory.findStateManager(this).addStateListener(listener);
    }

    static class StateListener
        implements IStateListener
    {
        public void ppiCalled(PPICalledEvent event) { }
        public void permissionCalled(PermissionCalledEvent event) { }
        public void stateStarted(StateStartedEvent event) { }
        public void propertyChange(PropertyChangeEvent event) { }
        public void terminated() { }

        public void substateSpawned(SubstateSpawnedEvent event) {
            // The new state's instance-local starts with a copy of the spawning state's data.
            synchronized(InstanceLocalFactory.lock) {
                sourceHashtable = InstanceLocalFactory.findInstanceLocal((IStateManager)event.getSource()).hashtable();
                // Called for its side effect: an InstanceLocal created here adopts sourceHashtable
                // in its constructor.
                InstanceLocalFactory.findInstanceLocal(event.getNewStateManager());
                // Reset so instances created later start empty.
                sourceHashtable = null;
            }
        }
    }
}
