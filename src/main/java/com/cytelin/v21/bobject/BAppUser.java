/*
 * Maps one APP_USER row onto a business object that BasicBusinessObject loads, posts and compares
 * by id. The row holds a login with its password, audit level, state flags and discount limit.
 * Users are found by loginName, the key, or by id. A user's roles are read through the
 * APP_USER_ROLE link table into BRole objects. The nine names in the constructor are the stored
 * fields; newPassword sits beside them as a bean property that getValue and setValue reach but
 * post never writes.
 */
package com.cytelin.v21.bobject;

import com.cytelin.v21.iface.bobject.IBAppUser;
import com.cytelin.v21.iface.bobject.IBCurrency;
import com.cytelin.v21.iface.bobject.IBGeographicalRegion;
import com.cytelin.v21.iface.bobject.IBLanguageCode;
import com.cytelin.v21.iface.bobject.IBMenu;
import com.cytelin.v21.iface.bobject.IBOrgUnit;
import com.cytelin.v21.iface.bobject.IBPerson;
import com.cytelin.v21.iface.bobject.IBRole;
import com.cytelin.v21.iface.bobject.IPermission;

import java.math.BigDecimal;
import java.util.Vector;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface.ICurrency;
import uk.co.datafit.system.iface2.IBusinessObject;
import uk.co.datafit.system.iface2.IInstanceComponent;
import uk.co.datafit.util.LocalTimestamp;

/**
 * A user of the application (table APP_USER, key loginName); its roles are linked in
 * APP_USER_ROLE.
 */
public class BAppUser
    extends BasicBusinessObject
    implements IBAppUser
{
    /**
     * Each of these fields is read and written by reflection under its own name. Renaming one
     * without its column entry makes load, fetch, post and toString throw a RuntimeException.
     */
    private String loginName;
    private String password;
    /**
     * The primitive fields cannot take a SQL NULL, because Field.set rejects null for them, so
     * these columns must always hold a value.
     */
    private int auditLevel;
    private boolean suspended;
    private boolean askOrgUnit;
    private boolean logOffForced;
    private boolean forceChangePassword;
    /**
     * This field is filled from rs.getObject by Field.set, which only unboxes or widens, so the
     * column must read back as a Double or a narrower boxed number.
     */
    private double discountLimit;
    private boolean loggedOn;
    /** The pending password; it is not stored. */
    private String newPassword;

    public BAppUser(IInstanceComponent owner)
    {
        // With loginName as the key, fetches return users in login order, and fetchPartial finds
        // the first login that starts with the given text.
        super(owner, IBAppUser.class, "APP_USER", "loginName", new String[] { "loginName", "password", "auditLevel",
            "suspended", "askOrgUnit", "logOffForced", "forceChangePassword", "discountLimit", "loggedOn" });
    }

    public boolean load(String p_loginName)
        throws VException
    {
        // When no user has this login, the method returns false and the current fields stay as
        // they were.
        return loadWhere("loginName = ?", p_loginName);
    }

    public boolean loadById(BigDecimal p_id)
        throws VException
    {
        // reload runs this same query but returns false without a query when id is null.
        return loadWhere("id = ?", p_id);
    }

    /**
     * The roles linked to this user, in code order.
     */
    public IBRole[] obtainRoles()
        throws VException
    {
        // The subquery binds this object's own id, so the user must be loaded or posted first; a
        // user linked to a role twice still gets that role once. The new BRole serves only as a
        // query handle with the same owner, and the Vector holds fresh BRole rows ordered by code.
        Vector roles = new BRole(owner).fetchWhere("id IN (SELECT roleId FROM APP_USER_ROLE WHERE appUserId = ?)", false, 0, id);
        return (IBRole[])roles.toArray(new IBRole[roles.size()]);
    }

    public String getLoginName()
    {
        return loginName;
    }

    public void setLoginName(String p_loginName)
    {
        loginName = p_loginName;
    }

    public String getPassword()
    {
        return password;
    }

    public void setPassword(String p_password)
    {
        password = p_password;
    }

    public int getAuditLevel()
    {
        return auditLevel;
    }

    public void setAuditLevel(int p_auditLevel)
    {
        auditLevel = p_auditLevel;
    }

    public boolean getSuspended()
    {
        return suspended;
    }

    public void setSuspended(boolean p_suspended)
    {
        suspended = p_suspended;
    }

    public boolean getAskOrgUnit()
    {
        return askOrgUnit;
    }

    public void setAskOrgUnit(boolean p_askOrgUnit)
    {
        askOrgUnit = p_askOrgUnit;
    }

    /**
     * Introspection reads this isLogOffForced getter as the boolean property logOffForced, so
     * getValue("logOffForced") finds it.
     */
    public boolean isLogOffForced()
    {
        return logOffForced;
    }

    public void setLogOffForced(boolean p_force)
    {
        logOffForced = p_force;
    }

    public boolean isForceChangePassword()
    {
        return forceChangePassword;
    }

    public void setForceChangePassword(boolean p_force)
    {
        forceChangePassword = p_force;
    }

    public double getDiscountLimit()
    {
        return discountLimit;
    }

    public void setDiscountLimit(double p_discountLimit)
    {
        discountLimit = p_discountLimit;
    }

    public boolean getLoggedOn()
    {
        return loggedOn;
    }

    public void setLoggedOn(boolean p_loggedOn)
    {
        loggedOn = p_loggedOn;
    }

    /**
     * This field is not among the stored columns: post never writes it, load and reload leave it
     * as it is, and objects from fetchWhere start with it null.
     */
    public String getNewPassword()
    {
        return newPassword;
    }

    public void setNewPassword(String p_password)
    {
        newPassword = p_password;
    }

    // Not used by any job.
    public IBPerson getPerson() throws VException { throw new UnsupportedOperationException(); }
    /**
     * Reaching any of these, directly or by getValue or setValue with a matching property name
     * such as person or country, raises an exception; getValue and setValue wrap it in a
     * RuntimeException.
     */
    public void setPerson(IBPerson p_person) throws VException { throw new UnsupportedOperationException(); }
    public LocalTimestamp getDateCreated() { throw new UnsupportedOperationException(); }
    public void setDateCreated(LocalTimestamp p_dateCreated) { throw new UnsupportedOperationException(); }
    public LocalTimestamp getDateAmended() { throw new UnsupportedOperationException(); }
    public void setDateAmended(LocalTimestamp p_dateAmended) { throw new UnsupportedOperationException(); }
    public IBLanguageCode getUserLanguage() throws VException { throw new UnsupportedOperationException(); }
    public void setUserLanguage(IBLanguageCode p_userLanguage) throws VException { throw new UnsupportedOperationException(); }
    public IBOrgUnit getHomeOrgUnit() throws VException { throw new UnsupportedOperationException(); }
    public void setHomeOrgUnit(IBOrgUnit p_homeOrgUnit) throws VException { throw new UnsupportedOperationException(); }
    public ICurrency getRefundLimit() { throw new UnsupportedOperationException(); }
    public void setRefundLimit(ICurrency p_refundLimit) { throw new UnsupportedOperationException(); }
    public ICurrency getApprovalValue() { throw new UnsupportedOperationException(); }
    public void setApprovalValue(ICurrency p_approvalValue) { throw new UnsupportedOperationException(); }
    public IBGeographicalRegion getCountry() throws VException { throw new UnsupportedOperationException(); }
    public void setCountry(IBGeographicalRegion p_geographicalRegion) throws VException { throw new UnsupportedOperationException(); }
    public IBCurrency getApprovalCurrency() throws VException { throw new UnsupportedOperationException(); }
    public void setApprovalCurrency(IBCurrency p_approvalCurrency) throws VException { throw new UnsupportedOperationException(); }
    public IBMenu getInitialMenu() throws VException { throw new UnsupportedOperationException(); }
    public void setInitialMenu(IBMenu p_initialMenu) throws VException { throw new UnsupportedOperationException(); }
    public IBMenu[] obtainFavourites() throws VException { throw new UnsupportedOperationException(); }
    public void addFavourite(IBMenu p_favourite) throws VException { throw new UnsupportedOperationException(); }
    public void deleteFavourite(IBMenu p_favourite) throws VException { throw new UnsupportedOperationException(); }
    public void moveFavourite(IBMenu p_favourite, int position) throws VException { throw new UnsupportedOperationException(); }
    public IBOrgUnit fetchDefaultOrgUnit() throws VException { throw new UnsupportedOperationException(); }
    public IBOrgUnit getPreferredOrgUnit() throws VException { throw new UnsupportedOperationException(); }
    public void setPreferredOrgUnit(IBOrgUnit p_preferredOrgUnit) throws VException { throw new UnsupportedOperationException(); }
    public IBusinessObject[] obtainGroupRoles(IBusinessObject p_order, boolean p_asc, String[] p_fields) throws VException { throw new UnsupportedOperationException(); }
    public IBusinessObject[] obtainGroupRemainingRoles(IBusinessObject p_order, boolean p_asc, String[] p_fields, IBusinessObject[] roles) throws VException { throw new UnsupportedOperationException(); }
    public void addRole(IBRole p_role) throws VException { throw new UnsupportedOperationException(); }
    public void removeRole(IBRole p_role) throws VException { throw new UnsupportedOperationException(); }
    public IBOrgUnit[] obtainOrgUnits() throws VException { throw new UnsupportedOperationException(); }
    public void addOrgUnit(IBOrgUnit p_orgUnit) throws VException { throw new UnsupportedOperationException(); }
    public void removeOrgUnit(IBOrgUnit p_orgUnit) throws VException { throw new UnsupportedOperationException(); }
    public IPermission getPermission(IBOrgUnit p_orgUnit) throws VException { throw new UnsupportedOperationException(); }
    public void setPermission(IBOrgUnit p_orgUnit, IPermission p_permission) throws VException { throw new UnsupportedOperationException(); }
    public boolean loadByPersonId(BigDecimal p_personId) throws VException { throw new UnsupportedOperationException(); }
    public void checkPassword(String p_password) throws VException { throw new UnsupportedOperationException(); }
    public boolean validateUser() throws VException { throw new UnsupportedOperationException(); }
}
