/*
 * Maps SYSTEM_PARAMS rows, each holding eight permission and audit settings, onto a business
 * object keyed by id. load reads the row with the lowest id into this object. fetchAll returns
 * every row as separate objects in id order.
 */
package com.cytelin.v21.bobject;

import com.cytelin.v21.iface.bobject.IBSystemParams;

import java.util.Vector;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IInstanceComponent;

/**
 * The system-wide parameters (table SYSTEM_PARAMS; the schema stores one row).
 */
public class BSystemParams
    extends BasicBusinessObject
    implements IBSystemParams
{
    /**
     * The seven primitive fields need columns that are never NULL; rootHelpURL alone may read back
     * null.
     */
    private boolean defaultPermissionPolicy;
    private int systemAuditLevel;
    private String rootHelpURL;
    private boolean fullAudit;
    private boolean auditUpdatesOnly;
    private boolean noAudit;
    private boolean denied;
    private boolean granted;

    public BSystemParams(IInstanceComponent owner)
    {
        // All eight names must match both a declared field here and a column of SYSTEM_PARAMS,
        // since read and post use each name for both.
        super(owner, IBSystemParams.class, "SYSTEM_PARAMS", "id", new String[] { "defaultPermissionPolicy",
            "systemAuditLevel", "rootHelpURL", "fullAudit", "auditUpdatesOnly", "noAudit", "denied", "granted" });
    }

    /**
     * Loads the parameters (the first row); false when there are none.
     */
    public boolean load()
        throws VException
    {
        // With no condition, SELECT * FROM SYSTEM_PARAMS ORDER BY id runs, and only the lowest-id
        // row is read.
        return loadWhere(null);
    }

    public IBSystemParams[] fetchAll()
        throws VException
    {
        // A maximum of 0 means no row limit, so this returns every row even though the schema
        // stores one.
        Vector params = fetchWhere(null, false, 0);
        return (IBSystemParams[])params.toArray(new IBSystemParams[params.size()]);
    }

    public boolean getDefaultPermissionPolicy()
    {
        return defaultPermissionPolicy;
    }

    public void setDefaultPermissionPolicy(final boolean defaultPermissionPolicy)
    {
        this.defaultPermissionPolicy = defaultPermissionPolicy;
    }

    public int getSystemAuditLevel()
    {
        return systemAuditLevel;
    }

    public void setSystemAuditLevel(final int systemAuditLevel)
    {
        this.systemAuditLevel = systemAuditLevel;
    }

    public String getRootHelpURL()
    {
        return rootHelpURL;
    }

    public void setRootHelpURL(final String rootHelpURL)
    {
        this.rootHelpURL = rootHelpURL;
    }

    public boolean getFullAudit()
    {
        return fullAudit;
    }

    public void setFullAudit(final boolean fullAudit)
    {
        this.fullAudit = fullAudit;
    }

    public boolean getAuditUpdatesOnly()
    {
        return auditUpdatesOnly;
    }

    public void setAuditUpdatesOnly(final boolean auditUpdatesOnly)
    {
        this.auditUpdatesOnly = auditUpdatesOnly;
    }

    public boolean getNoAudit()
    {
        return noAudit;
    }

    public void setNoAudit(final boolean noAudit)
    {
        this.noAudit = noAudit;
    }

    public boolean getDenied()
    {
        return denied;
    }

    public void setDenied(final boolean denied)
    {
        this.denied = denied;
    }

    public boolean getGranted()
    {
        return granted;
    }

    public void setGranted(final boolean granted)
    {
        this.granted = granted;
    }
}
