package com.cytelin.v21.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.cytelin.ui.TestForm;
import com.cytelin.ui.iface.IVBaseInputField;
import com.cytelin.ui.iface.IVEditableDataTableModel;
import com.cytelin.ui.iface.IVEditableGrid;
import com.cytelin.v21.bobject.BusinessObjectManagerFactory;
import com.cytelin.v21.iface.bobject.IBRole;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import uk.co.datafit.system.factory2.InstanceThread;
import uk.co.datafit.system.factory2.TransactionManagerFactory;
import uk.co.datafit.system.iface2.IInstanceComponent;

/**
 * The engine stand-in on RoleForm (a fresh beanstore): an input the form queues runs the beans
 * that config/engine.properties sets for it and for their results, with the form as their panel.
 */
public class RoleFormTest {
  private IInstanceComponent instance;
  private RoleForm form;

  @Before
  public void setUp() throws Exception {
    instance = TestForm.newInstance();
    IBRole role = (IBRole)BusinessObjectManagerFactory.findBusinessObjectManager(instance).newBusinessObject("Role");
    role.setCode("CLERK");
    role.setName("Clerk");
    // Committed so the form's load finds CLERK as its only row.
    role.post();
    TransactionManagerFactory.findTransactionManager(instance).commit();

    form = new RoleForm();
    form.setName("RoleForm");
    form.init();
    form.start();
    // RoleForm.Loaded runs RoleLoad, which gives the grid its model and then its rows.
    IVEditableGrid grid = (IVEditableGrid)form.getComponentByName("roles");
    // The inputs run off the test thread, so this polls: up to 100 times 100 ms, 10 s in all.
    for (int i = 0; i < 100 && !(grid.getModel() instanceof IVEditableDataTableModel && grid.nrRows() > 0); i++)
      Thread.sleep(100);
    // CLERK is the only role stored.
    assertEquals(1, grid.nrRows());
  }

  @After
  public void tearDown() {
    form.stop();
    InstanceThread.unregisterInstance();
  }

  /**
   * Queues "RoleForm.code.valid" with the code typed, and waits for the form's record and for its
   * code field to be locked, the last step of RoleSet and of RoleAdd.
   */
  private IBRole typeCode(String code) throws Exception {
    ((IVBaseInputField)form.getComponentByName("code")).setText(code);
    // Only queued; it runs later, so the loop below waits for its result.
    form.queueInput("code.valid");
    // Both conditions must hold; the record alone is set before the field is locked.
    for (int i = 0; i < 100 && (form.getDataSourceObject() == null || form.getComponentByName("code").isEnabled()); i++)
      Thread.sleep(100);
    return (IBRole)form.getDataSourceObject();
  }

  @Test
  public void aStoredCodeRunsRoleSetWhichLoadsItsRole() throws Exception {
    IBRole role = typeCode("CLERK");
    assertEquals("Clerk", role.getName());
    assertFalse(form.getComponentByName("code").isEnabled());
  }

  @Test
  public void aNewCodeRunsRoleSetThenRoleAddForItsResult() throws Exception {
    // MANAGER is not stored, so RoleSet's result leads to RoleAdd.
    IBRole role = typeCode("MANAGER");
    assertEquals("MANAGER", role.getCode());
    // A null id: the new role is not posted.
    assertNull(role.getId());
    assertFalse(form.getComponentByName("code").isEnabled());
  }
}
