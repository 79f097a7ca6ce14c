package com.cytelin.v21.bobject;

import com.cytelin.v21.iface.bobject.IBusinessObjectManager;

import uk.co.datafit.system.factory2.BasicManagerFactory;
import uk.co.datafit.system.iface2.IInstanceComponent;

/**
 * Business Object Manager-specific implementation of factory.
 *
 */
public class BusinessObjectManagerFactory
    extends BasicManagerFactory
{
    /**
     * Get an instance of the currently active BusinessObjectManager.
     */
    public static IBusinessObjectManager findBusinessObjectManager(IInstanceComponent instanceComponent)
    {
        // A new factory is made on each call; BasicManagerFactory.findManager decides whether an
        // existing manager is reused.
        return (IBusinessObjectManager)new BusinessObjectManagerFactory().findManager(instanceComponent);
    }

    /**
     * Create an instance of BusinessObjectManager.
     */
    protected IInstanceComponent createManager()
    {
        return new BusinessObjectManager();
    }
}
