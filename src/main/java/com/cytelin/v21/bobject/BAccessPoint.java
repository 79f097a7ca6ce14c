/*
 * Maps one row of ACCESS_POINT to four fields, and loads, lists and links access points through
 * query helpers of its base class. Loading by token or id fills this object, and the fetch methods
 * return new arrays of matching access points. The link to a set is held only as the set's id,
 * which is loaded into a fresh set object when asked for. The business-use methods throw
 * UnsupportedOperationException, except setBusinessUse(null).
 */
package com.cytelin.v21.bobject;

import com.cytelin.v21.iface.bobject.IBAccessPoint;
import com.cytelin.v21.iface.bobject.IBAccessPointSet;
import com.cytelin.v21.iface.bobject.IBBusinessUse;

import java.math.BigDecimal;
import java.util.Vector;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;
import uk.co.datafit.system.iface2.IInstanceComponent;

/**
 * An access point into the application's functions (table ACCESS_POINT, key token); it may belong
 * to an access point set.
 */
public class BAccessPoint
    extends BasicBusinessObject
    implements IBAccessPoint
{
    private String token;
    private String description;
    private String helpURL;
    private BigDecimal accessPointSetId;

    public BAccessPoint(IInstanceComponent owner)
    {
        // Passes the interface type, the table name, "token" as the key field, and the names of
        // the four fields declared above.
        super(owner, IBAccessPoint.class, "ACCESS_POINT", "token", new String[] { "token", "description", "helpURL", "accessPointSetId" });
    }

    public boolean load(String p_token)
        throws VException
    {
        // Looks up the row by token, passing the value as a bind parameter; the boolean returned
        // is whatever loadWhere reports.
        return loadWhere("token = ?", p_token);
    }

    public boolean loadById(BigDecimal p_id)
        throws VException
    {
        return loadWhere("id = ?", p_id);
    }

    public IBAccessPoint[] fetchAll()
        throws VException
    {
        // Passes a null where clause, with the same other arguments that fetchByAccessPointSet
        // uses.
        return toArray(fetchWhere(null, false, 0));
    }

    /**
     * The access points of the set; for a set that is not stored, those of no set.
     */
    public IBAccessPoint[] fetchByAccessPointSet(IBAccessPointSet p_accessPointSet)
        throws VException
    {
        if (p_accessPointSet.getId() == null)
            return toArray(fetchWhere("accessPointSetId IS NULL", false, 0));
        // The set's id goes in as a bind parameter, not into the SQL text.
        return toArray(fetchWhere("accessPointSetId = ?", false, 0, p_accessPointSet.getId()));
    }

    private IBAccessPoint[] toArray(Vector accessPoints)
    {
        // Every element of the Vector must be an IBAccessPoint, or toArray throws
        // ArrayStoreException; an empty Vector gives an empty array.
        return (IBAccessPoint[])accessPoints.toArray(new IBAccessPoint[accessPoints.size()]);
    }

    /**
     * The set the access point belongs to, or null.
     */
    public IBAccessPointSet getAccessPointSet()
        throws VException
    {
        // A new set object is made on every call, so two calls return two different objects.
        BAccessPointSet accessPointSet = new BAccessPointSet(owner);
        // With no stored id the load is skipped and null is returned; a failed load also gives
        // null.
        return (accessPointSetId != null && accessPointSet.loadById(accessPointSetId)) ? accessPointSet : null;
    }

    public void setAccessPointSet(IBAccessPointSet p_accessPointSet)
    {
        // Only the set's id is kept. A set that is not stored yet has a null id, so passing it
        // links the access point to no set.
        accessPointSetId = (p_accessPointSet == null) ? null : p_accessPointSet.getId();
    }

    /**
     * Business uses are not stored; only null (no business use) is accepted.
     */
    public void setBusinessUse(IBBusinessUse p_businessUse)
    {
        // Null is accepted and ignored, since there is nothing stored to clear.
        if (p_businessUse != null)
            throw new UnsupportedOperationException();
    }

    public String getToken()
    {
        return token;
    }

    public void setToken(String p_token)
    {
        token = p_token;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String p_description)
    {
        description = p_description;
    }

    public String getHelpURL()
    {
        return helpURL;
    }

    public void setHelpURL(String p_helpURL)
    {
        helpURL = p_helpURL;
    }

    // Not used by any job.
    public IBBusinessUse getBusinessUse() throws VException { throw new UnsupportedOperationException(); }
    public IBAccessPointSet[] fetchAllAccessPointSet() throws VException { throw new UnsupportedOperationException(); }
    public IBBusinessUse[] fetchAllBusinessUse() throws VException { throw new UnsupportedOperationException(); }
    public IBAccessPoint[] fetchByBusinessUse(IBBusinessUse p_businessUse) throws VException { throw new UnsupportedOperationException(); }
    public IBusinessObject[] fetchGroup(IBusinessObject p_order, boolean p_asc, String[] p_fields, IBAccessPointSet p_accessPointSet) throws VException { throw new UnsupportedOperationException(); }
}
