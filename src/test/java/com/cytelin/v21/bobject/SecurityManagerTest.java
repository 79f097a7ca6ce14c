/*
 * Seeds the database of a TestForm instance before each test with one user, two roles, one access
 * point set holding one access point, and a permission row per role, then commits. Each test reads
 * the permission for a set and point name as a four-letter string, either with nobody logged in or
 * after alice is loaded and stored in AppData.
 */
package com.cytelin.v21.bobject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cytelin.ui.TestForm;
import com.cytelin.v21.iface.bobject.IBAppUser;
import com.cytelin.v21.iface.bobject.IPermission;

import java.sql.Statement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import uk.co.datafit.system.factory2.InstanceThread;
import uk.co.datafit.system.factory2.ServiceManagerFactory;
import uk.co.datafit.system.factory2.TransactionManagerFactory;
import uk.co.datafit.system.iface2.IInstanceComponent;
import uk.co.datafit.system.iface2.ITransactionManager;
import uk.co.datafit.system.iface2.IVAppData;

/**
 * SecurityManager.obtainPermission for the user in AppData "appUser": user alice holds the roles
 * CLERK (may read Orders.Edit) and AUDITOR (may update it); SystemParams allows what is unknown.
 */
public class SecurityManagerTest {
  private IInstanceComponent instance;

  @Before
  public void setUp() throws Exception {
    instance = TestForm.newInstance();
    // Emptied before seeding, so each test's answers come from the rows inserted below.
    SecurityManager.clearCache();
    ITransactionManager transaction = TransactionManagerFactory.findTransactionManager(instance);
    Statement st = transaction.getConnection().createStatement();
    // With this TRUE, a request that matches no access point comes out as crud.
    st.execute("UPDATE SYSTEM_PARAMS SET defaultPermissionPolicy = TRUE");
    st.execute("INSERT INTO APP_USER (id, loginName) VALUES (1, 'alice')");
    st.execute("INSERT INTO ROLE (id, code) VALUES (11, 'CLERK'), (12, 'AUDITOR')");
    st.execute("INSERT INTO APP_USER_ROLE (appUserId, roleId) VALUES (1, 11), (1, 12)");
    st.execute("INSERT INTO ACCESS_POINT_SET (id, name) VALUES (21, 'Orders')");
    st.execute("INSERT INTO ACCESS_POINT (id, token, accessPointSetId) VALUES (31, 'Orders.Edit', 21)");
    // Combined over alice's two roles these give "-ru-": read from row 41, update from row 42, and
    // neither row grants create or delete.
    st.execute("INSERT INTO ACCESS_POINT_ROLE_PERMISSIONS (id, accessPointId, roleId, create, read, update, delete)"
        + " VALUES (41, 31, 11, FALSE, TRUE, FALSE, FALSE), (42, 31, 12, FALSE, FALSE, TRUE, FALSE)");
    transaction.commit();
  }

  @After
  public void tearDown() {
    InstanceThread.unregisterInstance();
  }

  private void logIn(String loginName) throws Exception {
    IBAppUser user = (IBAppUser)BusinessObjectManagerFactory.findBusinessObjectManager(instance).newBusinessObject("AppUser");
    assertTrue(user.load(loginName));
    ((IVAppData)ServiceManagerFactory.findServiceManager(instance).getServiceObject("AppData")).putValue("appUser", user);
  }

  private String obtain(String apsName, String apName) throws Exception {
    // The security manager is found for the same instance the user was stored under.
    return toFlags(SecurityManagerFactory.findSecurityManager(instance).obtainPermission(apsName, apName));
  }

  /** "crud" with a '-' for each flag not set. */
  private static String toFlags(IPermission p) {
    // For example, read and update alone give "-ru-".
    return (p.getCreate() ? "c" : "-") + (p.getRead() ? "r" : "-") + (p.getUpdate() ? "u" : "-") + (p.getDelete() ? "d" : "-");
  }

  @Test
  public void noUserMayDoEverything() throws Exception {
    // With nothing stored under appUser, every flag is set.
    assertEquals("crud", obtain("Orders", "Edit"));
  }

  @Test
  public void userGetsTheRolesPermissionsOred() throws Exception {
    logIn("alice");
    assertEquals("-ru-", obtain("Orders", "Edit"));
  }

  @Test
  public void unknownAccessPointGetsTheDefaultPolicy() throws Exception {
    logIn("alice");
    // The set Orders has no point named Missing, so the default policy seeded above applies.
    assertEquals("crud", obtain("Orders", "Missing"));
  }

  @Test
  public void anAccessPointAskedForWithoutItsSetGetsItsRolesPermissions() throws Exception {
    logIn("alice");
    // With a null set name the point is matched by its full token "Orders.Edit", as stored in
    // ACCESS_POINT.
    assertEquals("-ru-", obtain(null, "Orders.Edit"));
  }
}
