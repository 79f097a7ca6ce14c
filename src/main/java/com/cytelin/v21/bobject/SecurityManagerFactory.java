package com.cytelin.v21.bobject;

import com.cytelin.v21.iface.bobject.ISecurityManager;

import uk.co.datafit.system.factory2.BasicManagerFactory;
import uk.co.datafit.system.iface2.IInstanceComponent;

/**
 * SecurityManager-specific implementation of BasicManagerFactory.
 */
public class SecurityManagerFactory
    extends BasicManagerFactory
{

    /**
     * Get an instance of the currently active SecurityManager.
     */
    public static ISecurityManager findSecurityManager(IInstanceComponent instanceComponent)
    {
        // A new factory is made on each call; findManager in BasicManagerFactory decides which
        // manager is returned.
        return (ISecurityManager)new SecurityManagerFactory().findManager(instanceComponent);
    }

    /**
     * Create an instance of SecurityManager.
     */
    protected IInstanceComponent createManager()
    {
        return (IInstanceComponent)new SecurityManager();
    }
}
