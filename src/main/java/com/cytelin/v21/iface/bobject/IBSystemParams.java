/*
 * Declares a settings record with a permission-policy flag, an int audit level, a help URL root
 * and five further boolean flags. It is read with a load that takes no key, or listed with
 * fetchAll.
 */
package com.cytelin.v21.iface.bobject;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;

public interface IBSystemParams extends IBusinessObject
{
    /**
     * The final modifiers on these interface parameters place no constraint on implementing
     * methods, which may omit them.
     */
    public boolean getDefaultPermissionPolicy();
    public void setDefaultPermissionPolicy( final boolean defaultPermissionPolicy );

    public int getSystemAuditLevel();
    public void setSystemAuditLevel( final int systemAuditLevel );
    public String getRootHelpURL();
    public void setRootHelpURL( final String rootHelpURL );
    public boolean getFullAudit();
    public void setFullAudit( final boolean fullAudit );
    public boolean getAuditUpdatesOnly();
    public void setAuditUpdatesOnly( final boolean auditUpdatesOnly );
    public boolean getNoAudit();
    public void setNoAudit( final boolean noAudit );
    public boolean getDenied();
    public void setDenied( final boolean denied );
    public boolean getGranted();
    public void setGranted( final boolean granted );
    public boolean load() throws VException;
    public IBSystemParams[] fetchAll() throws VException;
}
