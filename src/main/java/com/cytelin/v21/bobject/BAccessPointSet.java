/*
 * Maps ACCESS_POINT_SET rows, each a name and a description, onto a business object. Sets are
 * loaded by name or by id, and fetchAll returns them all in name order. The access points of a set
 * come from a BAccessPoint created with this set's owner.
 */
package com.cytelin.v21.bobject;

import com.cytelin.v21.iface.bobject.IBAccessPoint;
import com.cytelin.v21.iface.bobject.IBAccessPointSet;

import java.math.BigDecimal;
import java.util.Vector;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IInstanceComponent;
import uk.co.datafit.util.LocalTimestamp;

/**
 * A named set of related access points (table ACCESS_POINT_SET, key name).
 */
public class BAccessPointSet
    extends BasicBusinessObject
    implements IBAccessPointSet
{
    private String name;
    private String description;

    public BAccessPointSet(IInstanceComponent owner)
    {
        // With name as the key, fetchPartial returns the first set whose name starts with the
        // given text, and fetchGroup pages through sets by name.
        super(owner, IBAccessPointSet.class, "ACCESS_POINT_SET", "name", new String[] { "name", "description" });
    }

    public boolean load(String p_name)
        throws VException
    {
        // When no set has this name, the method returns false and the fields stay as they were.
        return loadWhere("name = ?", p_name);
    }

    public boolean loadById(BigDecimal p_id)
        throws VException
    {
        return loadWhere("id = ?", p_id);
    }

    public IBAccessPointSet[] fetchAll()
        throws VException
    {
        Vector sets = fetchWhere(null, false, 0);
        return (IBAccessPointSet[])sets.toArray(new IBAccessPointSet[sets.size()]);
    }

    /**
     * The access points of this set, in token order.
     */
    public IBAccessPoint[] fetchAccessPoints()
        throws VException
    {
        // A new BAccessPoint with this set's owner runs the query on each call; nothing is cached
        // here.
        return new BAccessPoint(owner).fetchByAccessPointSet(this);
    }

    public String getName()
    {
        return name;
    }

    public void setName(String p_name)
    {
        name = p_name;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String p_description)
    {
        description = p_description;
    }

    // Not used by any job.
    public LocalTimestamp getModified() { throw new UnsupportedOperationException(); }
    /**
     * Through getValue or setValue, a property name such as modified or created reaches these
     * methods too, and the call ends in a RuntimeException wrapping the
     * UnsupportedOperationException.
     */
    public void setModified(LocalTimestamp p_modified) { throw new UnsupportedOperationException(); }
    public LocalTimestamp getCreated() { throw new UnsupportedOperationException(); }
    public void setCreated(LocalTimestamp p_created) { throw new UnsupportedOperationException(); }
    public boolean loadByAccessPointKey(String p_accessPointKey) throws VException { throw new UnsupportedOperationException(); }
    public void addAccessPoint(IBAccessPoint p_accessPoint) throws VException { throw new UnsupportedOperationException(); }
    public void removeAccessPoint(IBAccessPoint p_accessPoint) throws VException { throw new UnsupportedOperationException(); }
}
