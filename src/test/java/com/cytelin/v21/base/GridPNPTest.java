/*
 * Exercises the table PNPs against one grid named "roles" on a test form that is loaded fresh for
 * each test. setUp gives the grid its model and one editable column bound to "role.code", so tests
 * that need another column add it themselves. Roles come from the form's business object manager
 * and are made lasting by post followed by the "Commit" service. Tests then call rollback and load
 * a role to see what reached the store. Replies to message boxes are queued on MessageBoxAnswers
 * before the PNP that shows them runs, and the texts shown are read back in order from
 * answers.messages.
 */
package com.cytelin.v21.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cytelin.ui.MessageBoxAnswers;
import com.cytelin.ui.TestForm;
import com.cytelin.ui.grids.VEditableDataTableModel;
import com.cytelin.ui.grids.VEditableGrid;
import com.cytelin.ui.iface.IVEditableDataTableModel;
import com.cytelin.ui.iface.IVEditableGrid;
import com.cytelin.ui.iface.IVPanel;
import com.cytelin.v21.bobject.BusinessObjectManagerFactory;
import com.cytelin.v21.bobject.SecurityManager;
import com.cytelin.v21.example.RoleLoaderPNP;
import com.cytelin.v21.iface.ICommit;
import com.cytelin.v21.iface.bobject.IBAppUser;
import com.cytelin.v21.iface.bobject.IBRole;
import com.cytelin.v21.iface.bobject.IBusinessObjectManager;

import java.io.StringReader;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Properties;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import uk.co.datafit.system.engine2.ServiceManager;
import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.factory2.InstanceThread;
import uk.co.datafit.system.factory2.ServiceManagerFactory;
import uk.co.datafit.system.factory2.TransactionManagerFactory;
import uk.co.datafit.system.iface.IData;
import uk.co.datafit.system.iface2.IInstanceComponent;
import uk.co.datafit.system.iface2.IVAppData;

/**
 * The PNPs on a grid of roles, each made and set up as the engine does and run on an input of the
 * form holding the grid; the roles are in the Corporate beanstore (a fresh database file per
 * test) and the message boxes are answered as they show.
 */
public class GridPNPTest {
  /**
   * Queued replies to the message boxes shown over the form's frame, with the texts of the boxes
   * shown so far, in order.
   */
  private MessageBoxAnswers answers;
  /**
   * JUnit makes a new test object for each test, so each test gets a new grid and model; setUp
   * joins them with setModel.
   */
  private final VEditableGrid grid = new VEditableGrid();
  private final VEditableDataTableModel model = new VEditableDataTableModel();
  private TestForm form;
  private IBusinessObjectManager objects;
  private ICommit commit;

  /** A set service that finds the role whose code is typed in a cell. */
  public static class RoleSetService extends BaseTableSetService {
    /**
     * Loads a new Role by the code typed in the cell. When no role has that code, the miss is
     * logged at level 4 under the service's name and null is returned; the last test shows the
     * row's field is then cleared.
     */
    protected IData fetchEqual(Object code, IInstanceComponent context) throws VException {
      IBRole role = (IBRole)BusinessObjectManagerFactory.findBusinessObjectManager(context).newBusinessObject("Role");
      // The cast assumes the cell's value is text.
      if (role.load((String)code))
        return role;
      debugManager.debug(4, getName(), "No role " + code);
      return null;
    }
  }

  /** Loads every role as objects; its one column is named "code". */
  public static class RoleObjectLoader extends BaseTableObjectLoaderPNP {
    /**
     * Each Role comes back through rawFetchAll, called on a new business object of the panel's
     * context.
     */
    protected Object[] fetchAll(IVPanel panel) throws VException {
      return BusinessObjectManagerFactory.findBusinessObjectManager(panel.getContext()).newBusinessObject("Role").rawFetchAll();
    }

    /**
     * Gives the grid the same single editable "role.code" column that setUp makes, and names that
     * column "code".
     */
    protected void initialiseGrid(IVEditableGrid grid, IVEditableDataTableModel model, IVPanel panel) {
      grid.setCols(1);
      model.setFieldName("role.code", 0);
      model.setEditableColumn(true, 0);
      grid.setName("code", 0);
    }
  }

  @Before
  public void setUp() throws Exception {
    // Paired with InstanceThread.unregisterInstance in tearDown.
    TestForm.newInstance();
    // Named before the form is loaded, since each grid PNP below finds the grid through
    // gridControlName=roles.
    grid.setName("roles");
    // loadedForm returns only after the form's onLoaded has run on its own thread.
    form = RecordPNPTest.loadedForm("Roles", grid);
    answers = new MessageBoxAnswers(form.frame);
    grid.setModel(model);
    grid.setCols(1);
    model.setFieldName("role.code", 0);
    model.setEditableColumn(true, 0);
    objects = BusinessObjectManagerFactory.findBusinessObjectManager(form.getContext());
    // The tests commit and roll back through this service.
    commit = (ICommit)ServiceManagerFactory.findServiceManager(form.getContext()).getServiceObject("Commit");
  }

  @After
  public void tearDown() {
    // The answers are stopped before the form they watch is closed.
    answers.stop();
    form.close();
    InstanceThread.unregisterInstance();
  }

  /** The bean as the engine makes it: its properties set from "property=value" texts. */
  static <T> T pnp(T bean, String... properties) throws Exception {
    Properties values = new Properties();
    for (String property : properties)
      values.load(new StringReader(property));
    ServiceManager.setProperties(bean, values, "");
    return bean;
  }

  /**
   * An unsaved Role with the given code; the tests pass null for a blank role used only to call
   * load.
   */
  private IBRole role(String code) throws Exception {
    IBRole role = (IBRole)objects.newBusinessObject("Role");
    role.setCode(code);
    return role;
  }

  /**
   * setMonitor comes before post, and the commit keeps the role in the store through any later
   * rollback.
   */
  private IBRole stored(String code) throws Exception {
    IBRole role = role(code);
    role.setMonitor();
    role.post();
    commit.commit();
    return role;
  }

  /**
   * The rows become the model's data in the given order, and row 0 is selected even when no rows
   * are given.
   */
  private void show(IData... rows) {
    model.setData(new Vector<>(Arrays.asList(rows)));
    grid.setCurSel(0);
  }

  /**
   * After resetEditableCells, only cell (0, 1) is marked editable, yet cell (0, 0) stays editable
   * because setUp made column 0 editable.
   */
  @Test
  public void aCellMadeEditableLeavesTheCellsBeforeItToTheirColumn() throws Exception {
    show(role("R1"));
    model.resetEditableCells();
    model.setEditableCell(true, 0, 1);
    assertTrue(model.isCellEditable(0, 0));
  }

  /**
   * Columns 0 and 1 form one exclusive group, and the row's code is null; the table still reports
   * cell (0, 1) as editable.
   */
  @Test
  public void aCellOfAColumnExclusiveWithTheFirstIsAskedBeforeAnyEdit() throws Exception {
    grid.setCols(2);
    model.setFieldName("role.description", 1);
    model.setEditableColumn(true, 1);
    grid.setExclusiveFieldGroup(new int[] {0, 1});
    show(role(null));
    assertTrue(grid.getTable().isCellEditable(0, 1));
  }

  /**
   * The SQL inserts set up an app user alice whose role CLERK may read but not create, update or
   * delete on the access point "Roles", which is the form's name. Each loader must then leave
   * column 0 not writable.
   */
  @Test
  public void aFormWhoseAccessPointForbidsUpdateLoadsItsGridReadOnly() throws Exception {
    // Clears the cached permissions, so the security checks below read the rows inserted here.
    SecurityManager.clearCache();
    Statement st = TransactionManagerFactory.findTransactionManager(form.getContext()).getConnection().createStatement();
    st.execute("UPDATE SYSTEM_PARAMS SET defaultPermissionPolicy = TRUE");
    st.execute("INSERT INTO APP_USER (id, loginName) VALUES (1, 'alice')");
    st.execute("INSERT INTO ROLE (id, code) VALUES (11, 'CLERK')");
    st.execute("INSERT INTO APP_USER_ROLE (appUserId, roleId) VALUES (1, 11)");
    st.execute("INSERT INTO ACCESS_POINT (id, token) VALUES (31, 'Roles')");
    st.execute("INSERT INTO ACCESS_POINT_ROLE_PERMISSIONS (id, accessPointId, roleId, create, read, update, delete)"
        + " VALUES (41, 31, 11, FALSE, TRUE, FALSE, FALSE)");
    // Commits the inserts made on the transaction manager's connection before alice is loaded by
    // login name.
    commit.commit();
    IBAppUser alice = (IBAppUser)objects.newBusinessObject("AppUser");
    assertTrue(alice.load("alice"));
    ((IVAppData)ServiceManagerFactory.findServiceManager(form.getContext()).getServiceObject("AppData")).putValue("appUser", alice);
    RoleObjectLoader objectLoad = pnp(new RoleObjectLoader(), "name=RoleLoad", "businessObjectName=Role", "gridControlName=roles");
    assertEquals(1, objectLoad.doInteraction(form.input("Loaded"), null));
    assertEquals(Boolean.FALSE, grid.getColumnWritable(0));
    // and the example form's loader
    grid.setColumnWritable(true, 0);
    RoleLoaderPNP load = pnp(new RoleLoaderPNP(), "name=RoleLoad", "businessObjectName=Role", "gridControlName=roles");
    assertEquals(1, load.doInteraction(form.input("Loaded"), null));
    assertEquals(Boolean.FALSE, grid.getColumnWritable(0));
  }

  @Test
  public void rowsArePopulatedAddedPostedDeletedAndCancelled() throws Exception {
    stored("R1");
    BaseTablePopulatorPNP populate = pnp(new BaseTablePopulatorPNP(), "businessObjectName=Role", "gridControlName=roles");
    assertEquals(1, populate.doInteraction(form.input("Loaded"), null));
    BaseTableAddPNP add = pnp(new BaseTableAddPNP(), "gridControlName=roles", "businessObjectName=Role");
    assertEquals(1, add.doInteraction(form.input("roles.gridBtnAdd.actionPerformed"), null));
    // Row 1 is the row the add appended after R1.
    model.setValueAt("R2", 1, 0);
    answers.answer(0);
    BaseTablePostPNP post = pnp(new BaseTablePostPNP(), "gridControlName=roles");
    assertEquals(1, post.doInteraction(form.input("btnAccept.actionPerformed"), null));
    commit.rollback();
    assertTrue(role(null).load("R2"));

    grid.setCurSel(1);
    BaseTableDeletePNP delete = pnp(new BaseTableDeletePNP(), "gridControlName=roles");
    assertEquals(1, delete.doInteraction(form.input("roles.gridBtnDelete.actionPerformed"), null));
    assertEquals(1, grid.nrRows());
    commit.rollback();
    assertFalse(role(null).load("R2"));

    assertEquals(1, add.doInteraction(form.input("roles.gridBtnAdd.actionPerformed"), null));
    answers.answer(0);
    BaseTableCancelPNP cancel = pnp(new BaseTableCancelPNP(), "gridControlName=roles");
    assertEquals(1, cancel.doInteraction(form.input("btnCancel.actionPerformed"), null));
    assertEquals("[Abandon the changes to this record?]", answers.messages.get(1));
    assertEquals(0, grid.nrRows());
  }

  @Test
  public void theSearchStringEnteredInTheInputBoxFiltersTheNextPopulate() throws Exception {
    // Stores and commits 25 roles, R100 to R124.
    for (int i = 100; i < 125; i++)
      stored("R" + i);
    // The lambda gives the text typed into the input box, here in lower case, and 0 is the button
    // pressed.
    answers.answer(message -> "r124", 0);
    BaseTableSearchPNP search = pnp(new BaseTableSearchPNP(), "businessObjectName=Role");
    // Because only R124 remains, the search text "r124" matches the stored code in either case.
    assertEquals(1, search.doInteraction(form.input("roles.gridBtnSearch.actionPerformed"), null));
    BaseTableGroupPopulatorPNP populate = pnp(new BaseTableGroupPopulatorPNP(), "businessObjectName=Role",
        "gridControlName=roles", "firstGroup=true");
    assertEquals(1, populate.doInteraction(form.input("roles.gridBtnSearch.actionPerformed"), null));
    assertEquals(1, grid.nrRows());
    assertEquals("R124", model.getValueAt(0, 0));
  }

  @Test
  public void aRowAddedToAnEmptyGridIsNew() throws Exception {
    show();
    BaseTableAddPNP add = pnp(new BaseTableAddPNP(), "gridControlName=roles", "businessObjectName=Role");
    assertEquals(1, add.doInteraction(form.input("roles.gridBtnAdd.actionPerformed"), null));
    assertEquals(1, grid.nrRows());
    assertTrue(grid.isRowNew(0));
  }

  @Test
  public void theFirstColumnLockFindsItsGridByTheGridControlNameProperty() throws Exception {
    show(stored("R1"));
    BaseSetFirstGridColumnNonEditablePNP lock = pnp(new BaseSetFirstGridColumnNonEditablePNP(), "gridControlName=roles");
    assertEquals(1, lock.doInteraction(form.input("roles.rowSelected"), null));
    assertFalse(model.isCellEditable(0, 0));
  }

  @Test
  public void markingARowForDeletionCommitsNothing() throws Exception {
    show(stored("R1"));
    IBRole pending = role("PENDING");
    pending.setMonitor();
    pending.post();
    BaseTableMarkForDeletionPNP mark = pnp(new BaseTableMarkForDeletionPNP(), "gridControlName=roles");
    assertEquals(1, mark.doInteraction(form.input("roles.gridBtnDelete.actionPerformed"), null));
    assertTrue(grid.isRowMarkedForDeletion(0));
    commit.rollback();
    assertFalse(role(null).load("PENDING"));
  }

  @Test
  public void aDuplicateInsertIsReportedAndTheInteractionFails() throws Exception {
    stored("R1");
    show(role("R1"));
    BaseTablePostPNP post = pnp(new BaseTablePostPNP(), "gridControlName=roles", "confirmPost=false");
    answers.answer(0);
    assertEquals(0, post.doInteraction(form.input("btnAccept.actionPerformed"), null));
    assertEquals(1, answers.messages.size());
  }

  @Test
  public void aSetServiceClearsTheFieldOfTheRowWhenNothingIsFound() throws Exception {
    IBRole row = stored("R1");
    row.setOriginalTemplate("CLERK");
    show(row);
    RoleSetService service = pnp(new RoleSetService(), "fieldName=originalTemplate");
    assertTrue(service.setValueAt(0, 0, "NONE", grid, form));
    assertEquals(null, row.getOriginalTemplate());
  }
}
