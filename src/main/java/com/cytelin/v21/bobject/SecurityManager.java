/*
 * Decides create, read, update and delete rights for the current application user on an access
 * point within an access point set, caching results in static tables shared by every instance.
 * obtainPermission allows everything when AppData holds no appUser, loads system parameters and
 * system-property switches on its first call, then looks up a key of user id, set and point. On a
 * miss, populateHashtable loads the point, optionally creating it and its set, ORs the rights of
 * all the user's roles, and may cache every point of the set. checkHashtableSize then evicts whole
 * sets, least recently used first.
 */
package com.cytelin.v21.bobject;

import com.cytelin.v21.iface.bobject.IBAccessPoint;
import com.cytelin.v21.iface.bobject.IBAccessPointRolePermissions;
import com.cytelin.v21.iface.bobject.IBAccessPointSet;
import com.cytelin.v21.iface.bobject.IBAppUser;
import com.cytelin.v21.iface.bobject.IBRole;
import com.cytelin.v21.iface.bobject.IBSystemParams;
import com.cytelin.v21.iface.bobject.IPermission;
import com.cytelin.v21.iface.bobject.ISecurityManager;

import java.util.Enumeration;
import java.util.Hashtable;

import uk.co.datafit.system.engine2.BasicManager;
import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.factory2.ServiceManagerFactory;
import uk.co.datafit.system.iface.IDebug;
import uk.co.datafit.system.iface2.IInstanceComponent;
import uk.co.datafit.system.iface2.ILogHandler;
import uk.co.datafit.system.iface2.IVAppData;

/**
 * SecurityManager class provides implementation of the ISecurityManager.
 */
public class SecurityManager
    extends BasicManager
    implements ISecurityManager
{
    /**
     * Limit counted in cached access point entries, not in sets.
     */
    private static final int MAX_SIZE = 1000;
    private static final char KEY_SEPARATOR = '.';
    private static final boolean ENABLED = true;

    /**
     * Maps keys of the form userId.set.point to IPermission; static, so all users and all managers
     * share one cache.
     */
    private static Hashtable accessPointPermission = new Hashtable();
    /**
     * Maps userId.set keys to the last time in milliseconds that set was read from or written to
     * the cache; checkHashtableSize evicts by the oldest value.
     */
    private static Hashtable accessPointSetUsed = new Hashtable();
    /**
     * Stays null until the first obtainPermission call; the static switches below are set in the
     * same block.
     */
    private static IBSystemParams systemParams = null;

    /**
     * Overwritten by each obtainPermission call and then read by populateHashtable, so
     * populateHashtable depends on obtainPermission having set it first.
     */
    private IBAppUser appUser = null;
    /**
     * Result whenever no role permission row exists, and when nothing can be evaluated.
     */
    protected static boolean defaultPermissionPolicy = false;
    /**
     * Sets this manager created, keyed by set name, so a second new point in the same set reuses
     * it instead of posting another.
     */
    protected Hashtable createdAccessPointSets = new Hashtable();
    protected ILogHandler log = IDebug.debug.getLogHandler(getClass().getName());
    protected static boolean createAccessPoints = false;
    protected static boolean applyAccessPointsToMenusOnly = false;
    protected static String userName = null;

    /*
     * Public access to Security Manager.
     */
    public IPermission obtainPermission(String apsName, String apName)
        throws VException
    {
        String apkey;
        String apsKey;
        String applicationUserId;
        IInstanceComponent instanceComponent = (IInstanceComponent)this;
        IVAppData appData;

        // Only both null is rejected; a single null is normalised below.
        if ((apsName == null) && (apName == null))
            throw new VException("Security Manager called with null arguments.");

         appData = (IVAppData)ServiceManagerFactory.findServiceManager(instanceComponent).getServiceObject("AppData");
         appUser = (IBAppUser)appData.getValue("appUser");
         // No user means every operation is allowed and nothing is cached.
         if (appUser == null)
             return new Permission(true);

        // Runs only while systemParams is null, in practice the first call in the process.
        if (systemParams == null) {
            systemParams = (IBSystemParams)BusinessObjectManagerFactory.findBusinessObjectManager(instanceComponent).newBusinessObject("SystemParams");
            if (!systemParams.load())
                throw new VException("Security Manager cannot obtain system parameters.");
            defaultPermissionPolicy = systemParams.getDefaultPermissionPolicy();
            // Only the exact string "true" switches creation on; any other value or an absent
            // property leaves it off.
            createAccessPoints = System.getProperty("SecurityManager.createAccessPoints", "false").equals("true");

            if (log.isLogTraceEnabled()) {
                log.logTrace("SecurityManager.obtainPermission createAccessPoints=" + createAccessPoints);
            }
            applyAccessPointsToMenusOnly = System.getProperty("SecurityManager.applyAccessPointsToMenusOnly", "false").equals("true");

            if (log.isLogTraceEnabled()) {
                log.logTrace("SecurityManager.obtainPermission applyAccessPointsToMenusOnly=" + applyAccessPointsToMenusOnly);
            }
            userName = System.getProperty("user.name", "");
        }

        // With the menu-only switch on, every set other than NewMenuForm is allowed without any
        // lookup, including the "NULL" pseudo-set.
        if (applyAccessPointsToMenusOnly && !"NewMenuForm".equals(apsName))
            return new Permission(true);

        // The literal assigned here is what populateHashtable recognises, since it compares
        // apsName with "NULL" by reference.
        if (apsName == null)
            apsName = "NULL";
        // A lone name becomes a point in the "NULL" set: (null, "Save") gives set "NULL" and point
        // "Save", and ("Orders", null) gives set "NULL" and point "Orders".
        if (apName == null) {
            apName = apsName;
            apsName = "NULL";
        }
        applicationUserId = appUser.getId().toString();
        // E.g. user id 42, set Orders and point Save give apsKey "42.Orders" and apkey
        // "42.Orders.Save".
        apsKey = applicationUserId + KEY_SEPARATOR + apsName;
        apkey = apsKey + KEY_SEPARATOR + apName;

        // A hit refreshes the set's last-used time, pushing it back in the eviction order.
        if (accessPointPermission.containsKey(apkey)) {
            accessPointSetUsed.put(apsKey, new Long(System.currentTimeMillis()));
            return (IPermission)accessPointPermission.get(apkey);
        } else {
            // Null means the point wasn't found and creation is off, or the set's points didn't
            // include it; both fall through to the default policy without caching.
            IPermission permission = populateHashtable(instanceComponent, applicationUserId, apsName, apName);
            if (permission != null) {
                // Eviction is only checked after a miss that produced a permission.
                checkHashtableSize(instanceComponent, applicationUserId);
                return permission;
            }
        }
        return new Permission(defaultPermissionPolicy);
    }

    /*
     * Populate security hashtable with missing Access Point.
     */
    protected IPermission populateHashtable(IInstanceComponent instanceComponent, String applicationUserId, String apsName, String apName)
        throws VException
    {
        boolean populateTable = true;
        // Returned unchanged when there are no points or no roles.
        IPermission permission = new Permission(defaultPermissionPolicy);
        IBAccessPoint accessPoints[] = new IBAccessPoint[1];
        IBAccessPointSet accessPointSet = null;
        IBRole roles[];
        IPermission rolePermission;

        IBAccessPoint accessPoint = (IBAccessPoint)BusinessObjectManagerFactory.findBusinessObjectManager(instanceComponent).newBusinessObject("AccessPoint");

        // E.g. set Orders and point Save give token "Orders.Save"; in the "NULL" set the token is
        // just the point name.
        String token = (apsName == "NULL") ? apName : apsName + KEY_SEPARATOR + apName;
        if (!accessPoint.load(token)) {
            // Null tells obtainPermission to answer with the default policy.
            if (!createAccessPoints)
                return null;
            // If the set is found in storage it is used as is; only a set that doesn't exist is
            // named, posted and remembered in createdAccessPointSets.
            accessPointSet = (IBAccessPointSet)createdAccessPointSets.get(apsName);
             if (accessPointSet == null) {
                 accessPointSet = (IBAccessPointSet)BusinessObjectManagerFactory.findBusinessObjectManager(instanceComponent).newBusinessObject("AccessPointSet");
                 if (!accessPointSet.load(apsName)) {
                     accessPointSet.setName(apsName);
                     createAccessPointSet(accessPointSet);
                     createdAccessPointSets.put(apsName, accessPointSet);
                 }
             }
            accessPoint.setToken(token);
            // The set has been posted before the new point is linked to it.
            createAccessPoint(accessPoint, accessPointSet);
        }

        // A new point is evaluated alone, and populateTable stays true so its result is cached.
        if (accessPointSet != null) { // the access point was created above
            accessPoints[0] = accessPoint;
        } else {
            accessPointSet = (IBAccessPointSet)BusinessObjectManagerFactory.findBusinessObjectManager(instanceComponent).newBusinessObject("AccessPointSet");
            // Requested set not found: evaluate only this point and don't cache.
            if (!accessPointSet.load(apsName)) {
                populateTable = false;
                accessPoints[0] = accessPoint;
            } else if (accessPoint.getAccessPointSet() != null && accessPoint.getAccessPointSet().getName().equals(accessPointSet.getName())) {
                // The point belongs to the requested set, so every point of the set is evaluated
                // and cached in this one pass.
                accessPoints = accessPointSet.fetchAccessPoints();
            } else {
                // The point exists but belongs to another set or to none: evaluate it alone and
                // don't cache.
                populateTable = false;
                accessPoints[0] = accessPoint;
            }
            // When not caching, role permissions come from the point's own set if it has one,
            // rather than from the requested set.
            if (!populateTable && accessPoint.getAccessPointSet() != null)
                accessPointSet = accessPoint.getAccessPointSet();
        }

        // No points to evaluate: default policy, uncached.
        if (accessPoints.length == 0)
            return permission;

        // A user with no roles also gets the default policy, uncached.
        roles = appUser.obtainRoles();
        if (roles.length == 0)
            return permission;

        try {
            IBAccessPointRolePermissions permissions[];

            /*
             * For each access point, combine the permissions of all the user's roles.
             */
            rolePermission = (IBAccessPointRolePermissions)BusinessObjectManagerFactory.findBusinessObjectManager(this).newBusinessObject("AccessPointRolePermissions");
            // One fetch covers every role permission for this set and user; findRolePermission
            // then searches that array in memory.
            permissions = ((IBAccessPointRolePermissions)rolePermission).fetchByAccessPointSetAndAppUser(accessPointSet, appUser);

            for (int i = 0; i < accessPoints.length; i++) {
                for (int j = 0; j < roles.length; j++) {

                    // For each point, the first role's permission, or the default, seeds the
                    // result, and each further role can only add rights. E.g. a read-only role and
                    // an update-only role give read and update. The setters write into the fetched
                    // object itself.
                    rolePermission = findRolePermission(permissions, accessPoints[i], roles[j]);
                    if (rolePermission == null)
                        rolePermission = new Permission(defaultPermissionPolicy);
                    if (j == 0)
                        permission = rolePermission;
                    else {
                        permission.setCreate(rolePermission.getCreate() || permission.getCreate());
                        permission.setRead(rolePermission.getRead() || permission.getRead());
                        permission.setUpdate(rolePermission.getUpdate() || permission.getUpdate());
                        permission.setDelete(rolePermission.getDelete() || permission.getDelete());
                    }
                }
                // The uncached cases hold a single point, so the loop returns after it.
                if (!populateTable) {
                    return permission;
                }
                // Matches the apkey built in obtainPermission: "NULL"-set keys add the set name to
                // the bare token, while other keys rely on the token already carrying the set
                // prefix.
                if (apsName == "NULL") {
                    accessPointPermission.put(applicationUserId + KEY_SEPARATOR + apsName + KEY_SEPARATOR + accessPoints[i].getToken(), permission);
                } else {
                    accessPointPermission.put(applicationUserId + KEY_SEPARATOR + accessPoints[i].getToken(), permission);
                }
            }
        } catch (VException ve) {
            // A storage error returns the default policy without caching or updating the set's
            // last-used time.
            log.logError("SecurityManager.populateHashtable", ve);
            return new Permission(defaultPermissionPolicy);
        }

        // Marks the set as just used so it is not the next to be evicted.
        accessPointSetUsed.put(applicationUserId + KEY_SEPARATOR + apsName, new Long(System.currentTimeMillis()));

        // Reads back the requested point; if the set's fetched points didn't include it, this is
        // null and obtainPermission answers with the default policy.
        if (apsName == "NULL") {
            return (IPermission)accessPointPermission.get(applicationUserId + KEY_SEPARATOR + apsName + KEY_SEPARATOR + accessPoint.getToken());
        } else {
            return (IPermission)accessPointPermission.get(applicationUserId + KEY_SEPARATOR + accessPoint.getToken());
        }
    }

    /*
     * Find out if there is a permission between the Role and Access Point
     */
    private IPermission findRolePermission(IBAccessPointRolePermissions permissions[], IBAccessPoint accessPoint, IBRole role)
    {
        IBAccessPointRolePermissions permission;
        int i;

        // Linear scan that needs both the access point id and the role id to match; null means no
        // row links them.
        for (i = 0; i < permissions.length; i++) {
            permission = permissions[i];
            if (permission.getAccessPointId().equals(accessPoint.getId()) && permission.getRoleId().equals(role.getId()))
                return permission;
        }
        return null;
    }

    /*
     * Manual Access Point Set Creation
     */
    private void createAccessPointSet(IBAccessPointSet accessPointSet)
        throws VException
    {
        accessPointSet.setDescription("TODO");
        accessPointSet.setMonitor();
        log.logInfo("SecurityManager.createAccessPointSet " + accessPointSet);
        // Posted before createAccessPoint links the new point to this set.
        accessPointSet.post();
    }

    /*
     * Manual Access Point Creation
     */
    private void createAccessPoint(IBAccessPoint accessPoint, IBAccessPointSet accessPointSet)
        throws VException
    {
        accessPoint.setAccessPointSet(accessPointSet);
        accessPoint.setBusinessUse(null);
        accessPoint.setDescription("TODO");
        accessPoint.setHelpURL(null);
        accessPoint.setMonitor();
        log.logInfo("SecurityManager.createAccessPoint " + accessPoint);
        accessPoint.post();
    }

    /*
     * Limit the Hashtable to MAX_SIZE.
     *
     * Finds the access point set that was used the longest time ago.
     * Deletes the access point set and its access points from the hashtable.
     * The access point set local hashtable entry is deleted as well.
     */
    private void checkHashtableSize(IInstanceComponent instanceComponent, String applicationUserId)
        throws VException
    {
        // Each pass evicts one whole set, oldest use first, until at most MAX_SIZE entries remain
        // or no timestamps are left.
        while (accessPointPermission.size() > MAX_SIZE) {
            IBAccessPointSet accessPointSetDelete;
            String apsKeyDelete = null;
            // Long.MAX_VALUE makes the first recorded time become the candidate.
            long lowestTime = Long.MAX_VALUE;
            long accessTime;
            Object key;
            Enumeration accessPointSetUsedKeys;

            accessPointSetUsedKeys = accessPointSetUsed.keys();
            while (accessPointSetUsedKeys.hasMoreElements()) {
                key = accessPointSetUsedKeys.nextElement();
                accessTime = (Long)accessPointSetUsed.get(key);

                if (accessTime < lowestTime) {
                    lowestTime = accessTime;
                    apsKeyDelete = (String)key;
                }
            }

            // No timestamps left: stop even if the cache is still oversized, because nothing more
            // can be chosen.
            if (apsKeyDelete == null)
                break;
            // Splits at the first dot, e.g. "42.Orders" gives user "42" and set "Orders"; a set
            // name containing dots stays whole.
            String userIdDelete = apsKeyDelete.substring(0, apsKeyDelete.indexOf(KEY_SEPARATOR));
            String apsNameDelete = apsKeyDelete.substring(userIdDelete.length() + 1);

            accessPointSetDelete = (IBAccessPointSet)BusinessObjectManagerFactory.findBusinessObjectManager(instanceComponent).newBusinessObject("AccessPointSet");
            // If the set can't be loaded, only its timestamp is dropped and its cached entries
            // stay.
            if (accessPointSetDelete.load(apsNameDelete)) {
                IBAccessPoint accessPointsDelete[];

                accessPointsDelete = accessPointSetDelete.fetchAccessPoints();

                for (int i = 0; i < accessPointsDelete.length; i++) {
                    // Entries are removed under the user id of the set key chosen; "NULL" set
                    // entries keep the set name in the key.
                    accessPointPermission.remove(("NULL".equals(apsNameDelete) ? apsKeyDelete : userIdDelete) + KEY_SEPARATOR + accessPointsDelete[i].getToken());
                }
            }
            // Removing the timestamp ensures the next pass picks a different set.
            accessPointSetUsed.remove(apsKeyDelete);
        }
    }

    /*
     * clearCache
     *
     * Clears the cached permissions.
     */
    public static void clearCache()
    {
        // Clears both caches for all users, but systemParams and the switches stay loaded.
        accessPointPermission.clear();
        accessPointSetUsed.clear();
    }

    /*
     * resetCache
     *
     * Resets the cached permissions.
     */
    public void resetCache()
    {
         // An instance call with the same static effect on every user's cache.
         clearCache();
    }
}
