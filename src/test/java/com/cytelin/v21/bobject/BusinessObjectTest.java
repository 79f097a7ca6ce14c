/*
 * Points the Corporate beanstore at a file in a new temporary directory before each test registers
 * a bare instance on the thread. Roles are made through the business object manager of the current
 * instance. The first test commits one role, rolls another back, then shuts the database down and
 * reopens it from a new instance. The second test pages through 25 stored roles.
 */
package com.cytelin.v21.bobject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cytelin.v21.iface.ICommit;
import com.cytelin.v21.iface.bobject.IBRole;

import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import uk.co.datafit.system.factory2.InstanceThread;
import uk.co.datafit.system.factory2.ServiceManagerFactory;
import uk.co.datafit.system.factory2.TransactionManagerFactory;
import uk.co.datafit.system.iface2.IBusinessObject;
import uk.co.datafit.system.iface2.IInstanceComponent;

/**
 * Business objects in the Corporate beanstore (a fresh database file per test), posted and
 * committed or rolled back through the "Commit" service.
 */
public class BusinessObjectTest {
  private IInstanceComponent instance;

  @Before
  public void setUp() throws Exception {
    // Set before any instance is registered, giving each test its own empty database location.
    System.setProperty("beanstore.Corporate.dbname", Files.createTempDirectory("corporate") + "/corporate");
    startInstance();
  }

  @After
  public void tearDown() {
    InstanceThread.unregisterInstance();
  }

  private void startInstance() {
    instance = new IInstanceComponent() {
      public IInstanceComponent getInstanceOwner() {
        return null;
      }
    };
    InstanceThread.registerInstance(instance);
  }

  private IBRole newRole(String code) throws Exception {
    IBRole role = (IBRole)BusinessObjectManagerFactory.findBusinessObjectManager(instance).newBusinessObject("Role");
    role.setCode(code);
    return role;
  }

  @Test
  public void committedObjectOutlivesRestartRolledBackOneDoesNot() throws Exception {
    ICommit commit = (ICommit)ServiceManagerFactory.findServiceManager(instance).getServiceObject("Commit");
    IBRole kept = newRole("KEPT");
    kept.setMonitor();
    kept.post();
    commit.commit();
    IBRole lost = newRole("LOST");
    lost.setMonitor();
    lost.post();
    commit.rollback();

    // Restart: close the database, and open it again from a new instance.
    TransactionManagerFactory.findTransactionManager(instance).getConnection().createStatement().execute("SHUTDOWN");
    // Replaces the instance on the thread, so the role below is made through a new instance's
    // managers after the shutdown.
    startInstance();
    IBRole role = newRole(null);
    assertTrue(role.load("KEPT"));
    assertEquals(kept, role);
    assertFalse(role.load("LOST"));
  }

  @Test
  public void groupsFollowKeyOrderBothWays() throws Exception {
    for (int i = 100; i < 125; i++) {
      IBRole role = newRole("R" + i);
      role.setMonitor();
      role.post();
    }
    IBRole role = newRole(null);
    // A null start fetches from the beginning in key order; with groups of 20, roles R100 to R124
    // split into 20 and then 5.
    IBusinessObject[] first = role.fetchGroup(null, false, null);
    // Passing the last object of a group continues after it, so the next group starts at R120.
    IBusinessObject[] next = role.fetchGroup(first[first.length - 1], false, null);
    assertEquals(20, first.length);
    assertEquals("R120", ((IBRole)next[0]).getCode());
    assertEquals(5, next.length);
    // Going backwards (true) from the first object of the second group gives back exactly the
    // first group.
    assertEquals(Arrays.asList(first), Arrays.asList(role.fetchGroup(next[0], true, null)));
    assertEquals("R124", ((IBRole)role.fetchGroup(null, false, new String[] {"r12", "4"})[0]).getCode());
  }
}
