/*
 * Exercises the record PNPs on a form with two text fields: "code" bound to role.code and "name"
 * bound to role.name. It also holds loadedForm, which the grid and tree tests use to get a form
 * that has finished loading. store commits a role. stored first rolls back, so it reports only
 * what was committed. Replies to message boxes are queued before each PNP that shows one runs, and
 * the shown texts are then checked in order.
 */
package com.cytelin.v21.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cytelin.ui.MessageBoxAnswers;
import com.cytelin.ui.TestForm;
import com.cytelin.ui.controls.VTextInputField;
import com.cytelin.v21.bobject.BusinessObjectManagerFactory;
import com.cytelin.v21.example.RoleSetPNP;
import com.cytelin.v21.iface.bobject.IBRole;

import java.awt.Component;
import java.awt.Cursor;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.factory2.InstanceThread;
import uk.co.datafit.system.factory2.TransactionManagerFactory;
import uk.co.datafit.system.viewer.browser.ViewerApplet;

/**
 * The PNPs on a record of a form (a role: its code and name), each made and set up as the engine
 * does and run on an input of the form; the roles are in the Corporate beanstore (a fresh
 * database file per test) and the message boxes are answered as they show.
 */
public class RecordPNPTest {
  private final VTextInputField code = new VTextInputField("Code");
  private final VTextInputField name = new VTextInputField("Name");
  private TestForm form;
  private MessageBoxAnswers answers;

  @Before
  public void setUp() throws Exception {
    TestForm.newInstance();
    code.setName("code");
    code.setFieldName("role.code");
    name.setName("name");
    name.setFieldName("role.name");
    // loadedForm waits for the form's onLoaded, so the form has reset itself before the tests set
    // any field.
    form = loadedForm("Roles", code, name);
    answers = new MessageBoxAnswers(form.frame);
  }

  @After
  public void tearDown() {
    answers.stop();
    form.close();
    InstanceThread.unregisterInstance();
  }

  /** A test form holding the controls, once it has reset itself on being loaded (on its own thread). */
  static TestForm loadedForm(String name, Component... controls) throws InterruptedException {
    // The latch starts at one; onLoaded brings it to zero, and await blocks until then.
    CountDownLatch loaded = new CountDownLatch(1);
    TestForm form = new TestForm(name, controls) {
      public void onLoaded() throws VException {
        // super.onLoaded runs before the count down, so the wait ends only once the form's own
        // loading has finished.
        super.onLoaded();
        loaded.countDown();
      }
    };
    loaded.await();
    return form;
  }

  private IBRole role(String code) throws Exception {
    // A new Role of the form's context with the given code; null gives a blank role used only to
    // call load.
    IBRole role = (IBRole)BusinessObjectManagerFactory.findBusinessObjectManager(form.getContext()).newBusinessObject("Role");
    role.setCode(code);
    return role;
  }

  /** A role in the beanstore, committed. */
  private IBRole store(String code) throws Exception {
    IBRole role = role(code);
    role.setMonitor();
    role.post();
    TransactionManagerFactory.findTransactionManager(form.getContext()).commit();
    return role;
  }

  /** Whether the beanstore holds the role once what is not committed is rolled back. */
  private boolean stored(String code) throws Exception {
    // Rolling back first drops any pending changes, so load sees only committed rows.
    TransactionManagerFactory.findTransactionManager(form.getContext()).rollback();
    return role(null).load(code);
  }

  @Test
  public void aRecordIsAddedPostedWithItsCommitAndDeleted() throws Exception {
    code.setText("MGR");
    BaseAddPNP add = GridPNPTest.pnp(new BaseAddPNP(), "controlName=code", "fieldName=role.code", "businessObjectName=Role");
    assertEquals(1, add.doInteraction(form.input("code.valid"), null));
    assertFalse(code.isEnabled());
    form.getDataSource().setValue("role.name", "Manager");

    answers.answer(0);
    BasePostPNP post = GridPNPTest.pnp(new BasePostPNP(), "controlName=code", "businessObjectName=Role");
    assertEquals(1, post.doInteraction(form.input("btnAccept.actionPerformed"), null));
    assertEquals("[Save this record?]", answers.messages.get(0));
    assertNull(form.getDataSourceObject());
    assertTrue(code.isEnabled());
    assertTrue(stored("MGR"));

    RoleSetPNP set = GridPNPTest.pnp(new RoleSetPNP(), "controlName=code", "fieldName=role.code");
    code.setText("MGR");
    assertEquals(1, set.doInteraction(form.input("code.valid"), null));
    assertEquals("Manager", name.getText());
    answers.answer(0);
    BaseDeletePNP delete = GridPNPTest.pnp(new BaseDeletePNP(), "controlName=code", "businessObjectName=Role");
    assertEquals(1, delete.doInteraction(form.input("btnDelete.actionPerformed"), null));
    assertNull(form.getDataSourceObject());
    assertFalse(stored("MGR"));
  }

  @Test
  public void aPostThatFailsIsReportedWithItsReasonAndReturnsZero() throws Exception {
    // OLD is loaded into "shown" and then deleted and committed, so posting "shown" refers to a
    // row that no longer exists.
    store("MGR");
    IBRole gone = store("OLD");
    IBRole shown = role(null);
    shown.load("OLD");
    gone.delete();
    TransactionManagerFactory.findTransactionManager(form.getContext()).commit();
    BasePostPNP post = GridPNPTest.pnp(new BasePostPNP(), "controlName=code", "businessObjectName=Role", "confirmPost=false");
    // One reply for each of the two failure reports below; confirmPost=false means no confirm box
    // comes first.
    answers.answer(0).answer(0);
    form.setDataSourceObject(shown);
    assertEquals(0, post.doInteraction(form.input("btnAccept.actionPerformed"), null));
    assertEquals("[The record has been deleted by someone else.]", answers.messages.get(0));
    // A new, unsaved MGR collides with the committed MGR, so the report starts with the unique
    // index text.
    form.setDataSourceObject(role("MGR"));
    assertEquals(0, post.doInteraction(form.input("btnAccept.actionPerformed"), null));
    assertTrue(answers.messages.get(1), answers.messages.get(1).startsWith("[The record could not be added:, Unique index"));
  }

  @Test
  public void aCancelAsksFirstAndClearsTheRecordOnlyWhenConfirmed() throws Exception {
    BaseCancelPNP cancel = GridPNPTest.pnp(new BaseCancelPNP(), "controlName=code");
    assertEquals(2, cancel.doInteraction(form.input("btnCancel.actionPerformed"), null));
    assertTrue(answers.messages.isEmpty());
    form.setDataSourceObject(role("MGR"));
    code.setEnabled(false);
    answers.answer(1).answer(0);
    assertEquals(0, cancel.doInteraction(form.input("btnCancel.actionPerformed"), null));
    assertEquals("MGR", code.getText());
    assertEquals(1, cancel.doInteraction(form.input("btnCancel.actionPerformed"), null));
    assertNull(form.getDataSourceObject());
    assertEquals("", code.getText());
    assertTrue(code.isEnabled());
  }

  @Test
  public void messageDataLeftForTheFormIsShownOnceWithItsButtonsResult() throws Exception {
    form.putIntoDataHashtable("MessageData", new MessageBoxData("MessageBox", "SureDelete", 0));
    answers.answer(1);
    BaseShowMessagePNP show = GridPNPTest.pnp(new BaseShowMessagePNP());
    assertEquals(16, show.doInteraction(form.input("btnDelete.actionPerformed"), null));
    assertEquals("[Delete this record?]", answers.messages.get(0));
    try {
      show.doInteraction(form.input("btnDelete.actionPerformed"), null);
      fail();
    }
    catch (VException e) {
      assertNull(form.getFromDataHashtable("MessageData"));
    }
  }

  @Test
  public void aWaitShowsTheWaitCursorOnTheViewerWithTheFormDisabledUntilItStops() throws Exception {
    ViewerApplet viewer = new ViewerApplet();
    form.frame.getContentPane().add(viewer);
    viewer.add(form);
    BaseWaitPNP start = GridPNPTest.pnp(new BaseWaitPNP());
    assertEquals(1, start.doInteraction(form.input("btnAccept.actionPerformed"), null));
    assertEquals(Cursor.WAIT_CURSOR, viewer.getCursor().getType());
    assertFalse(form.isEnabled());
    BaseWaitPNP stop = GridPNPTest.pnp(new BaseWaitPNP(), "start=false");
    assertEquals(1, stop.doInteraction(form.input("btnAccept.actionPerformed"), null));
    assertEquals(Cursor.DEFAULT_CURSOR, viewer.getCursor().getType());
    assertTrue(form.isEnabled());
  }
}
