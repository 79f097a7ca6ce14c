package com.cytelin.v21.bobject;

import uk.co.datafit.system.factory2.BasicManagerFactory;
import uk.co.datafit.system.iface2.IInstanceComponent;

/**
 * InstanceLocal-specific implementation of factory.
 *
 */
public class InstanceLocalFactory
    extends BasicManagerFactory
{
    /**
     * This lock is shared with InstanceLocal.substateSpawned, so no other lookup can create an
     * InstanceLocal while sourceHashtable is set.
     */
    static Object lock = new Object();

    /**
     * Get the instance-local for this instance-component.
     */
    public static IInstanceLocal findInstanceLocal(IInstanceComponent ic)
    {
        synchronized (lock) {
            // Creation happens under the lock, so a new InstanceLocal never sees a sourceHashtable
            // meant for a different spawn.
            return ((IInstanceLocal)new InstanceLocalFactory().findManager(ic));
        }
    }

    /**
     * Create an instance of InstanceLocal.
     */
    protected IInstanceComponent createManager()
    {
        return new InstanceLocal();
    }
}
