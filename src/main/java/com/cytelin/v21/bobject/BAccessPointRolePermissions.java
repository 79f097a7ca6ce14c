/*
 * Maps one row of ACCESS_POINT_ROLE_PERMISSIONS onto a business object whose storage, loading and
 * fetching come from BasicBusinessObject. Each row holds an access point id, a role id and four
 * create, read, update and delete flags. The constructor's column list names the fields that load,
 * fetch, post and toString reach by reflection. The key is id, so every fetch comes back in id
 * order. Rows are looked up either for one access point and role, or for all the roles of a user
 * at the access points of one set; both lookups filter by stored ids alone.
 */
package com.cytelin.v21.bobject;

import com.cytelin.v21.iface.bobject.IBAccessPoint;
import com.cytelin.v21.iface.bobject.IBAccessPointRolePermissions;
import com.cytelin.v21.iface.bobject.IBAccessPointSet;
import com.cytelin.v21.iface.bobject.IBAppUser;
import com.cytelin.v21.iface.bobject.IBRole;

import java.math.BigDecimal;
import java.util.Vector;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;
import uk.co.datafit.system.iface2.IInstanceComponent;

/**
 * What one role may do at one access point (table ACCESS_POINT_ROLE_PERMISSIONS).
 */
public class BAccessPointRolePermissions
    extends BasicBusinessObject
    implements IBAccessPointRolePermissions
{
    /**
     * The six fields below are read and written by reflection under their own names. Each must
     * keep the name it has in the constructor's column list and a type the matching column's JDBC
     * value can be assigned to.
     */
    private BigDecimal accessPointId;
    private BigDecimal roleId;
    private boolean create;
    private boolean read;
    private boolean update;
    private boolean delete;
    /** Set and read by the caller; it is not stored. */
    private boolean newRecord;

    public BAccessPointRolePermissions(IInstanceComponent owner)
    {
        // The key is id rather than a natural column, so fetchPartial and fetchGroup match and
        // page on the id column.
        super(owner, IBAccessPointRolePermissions.class, "ACCESS_POINT_ROLE_PERMISSIONS", "id",
            new String[] { "accessPointId", "roleId", "create", "read", "update", "delete" });
    }

    public boolean load(IBAccessPoint p_accessPoint, IBRole p_role)
        throws VException
    {
        // Only the two ids are used; when several rows hold the same pair, the one with the lowest
        // id is loaded.
        return loadWhere("accessPointId = ? AND roleId = ?", p_accessPoint.getId(), p_role.getId());
    }

    public IBAccessPointRolePermissions[] fetchAll()
        throws VException
    {
        return toArray(fetchWhere(null, false, 0));
    }

    /**
     * The permissions of the user's roles at the access points of the set; for a set that is not
     * stored, at the access points of no set.
     */
    public IBAccessPointRolePermissions[] fetchByAccessPointSetAndAppUser(IBAccessPointSet p_accessPointSet, IBAppUser p_appUser)
        throws VException
    {
        // A user linked to a role through several APP_USER_ROLE rows still gets each permission
        // row once, because IN only tests membership.
        String roles = "roleId IN (SELECT roleId FROM APP_USER_ROLE WHERE appUserId = ?)";
        // A comparison with a null parameter matches no row, so an unstored set needs its own IS
        // NULL query rather than binding its null id.
        if (p_accessPointSet.getId() == null)
            return toArray(fetchWhere(roles + " AND accessPointId IN (SELECT id FROM ACCESS_POINT WHERE accessPointSetId IS NULL)",
                false, 0, p_appUser.getId()));
        // Parameters bind in placeholder order: the user's id fills the roles subquery, then the
        // set's id fills the access point subquery.
        return toArray(fetchWhere(roles + " AND accessPointId IN (SELECT id FROM ACCESS_POINT WHERE accessPointSetId = ?)",
            false, 0, p_appUser.getId(), p_accessPointSet.getId()));
    }

    private IBAccessPointRolePermissions[] toArray(Vector permissions)
    {
        // Passing a typed array makes Vector.toArray return IBAccessPointRolePermissions[], so the
        // cast holds; fetchWhere fills the Vector with instances of this class.
        return (IBAccessPointRolePermissions[])permissions.toArray(new IBAccessPointRolePermissions[permissions.size()]);
    }

    public BigDecimal getAccessPointId()
    {
        return accessPointId;
    }

    public void setAccessPoint(IBAccessPoint p_accessPoint)
    {
        accessPointId = p_accessPoint.getId();
    }

    public BigDecimal getRoleId()
    {
        return roleId;
    }

    public void setRole(IBRole p_role)
    {
        roleId = p_role.getId();
    }

    public boolean getCreate()
    {
        return create;
    }

    public void setCreate(boolean create)
    {
        this.create = create;
    }

    public boolean getRead()
    {
        return read;
    }

    public void setRead(boolean read)
    {
        this.read = read;
    }

    public boolean getUpdate()
    {
        return update;
    }

    public void setUpdate(boolean update)
    {
        this.update = update;
    }

    public boolean getDelete()
    {
        return delete;
    }

    public void setDelete(boolean delete)
    {
        this.delete = delete;
    }

    public boolean getNewRecord()
    {
        return newRecord;
    }

    public void setNewRecord(boolean p_newRecord)
    {
        newRecord = p_newRecord;
    }

    // Not used by any job.
    public IBRole getRole() throws VException { throw new UnsupportedOperationException(); }
    public IBAccessPoint getAccessPoint() throws VException { throw new UnsupportedOperationException(); }
    public IBusinessObject[] fetchGroupByAccessPoint(IBusinessObject p_order, boolean p_asc, String[] p_fields, IBAccessPoint p_accessPoint) throws VException { throw new UnsupportedOperationException(); }
    public IBAccessPointRolePermissions[] fetchAllByAccessPoint(IBAccessPoint p_accessPoint) throws VException { throw new UnsupportedOperationException(); }
    public IBusinessObject[] fetchGroupByRole(IBusinessObject p_order, boolean p_asc, String[] p_fields, IBRole p_role) throws VException { throw new UnsupportedOperationException(); }
    public IBAccessPointRolePermissions[] fetchAllByRole(IBRole p_role) throws VException { throw new UnsupportedOperationException(); }
}
