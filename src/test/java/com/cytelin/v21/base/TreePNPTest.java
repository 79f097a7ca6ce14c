/*
 * Exercises the tree PNPs on a form with a "code" field and a tree named "tree". Each role is
 * shown under the role whose code is its originalTemplate, and a role without a parent is shown
 * under a node labelled "Root". setUp stores ADMIN, and CLERK under it, and commits both, so each
 * test starts with the tree "Root (ADMIN (CLERK))". The nested subclasses supply what is specific
 * to roles: parent link, node label, unique name and lookup by code. shown turns the tree into one
 * line of text for the assertions.
 */
package com.cytelin.v21.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cytelin.ui.MessageBoxAnswers;
import com.cytelin.ui.TestForm;
import com.cytelin.ui.controls.VTextInputField;
import com.cytelin.ui.controls.VTreeComponent;
import com.cytelin.ui.iface.IDataSource;
import com.cytelin.v21.bobject.BusinessObjectManagerFactory;
import com.cytelin.v21.iface.ICommit;
import com.cytelin.v21.iface.bobject.IBRole;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.factory2.InstanceThread;
import uk.co.datafit.system.factory2.ServiceManagerFactory;
import uk.co.datafit.system.factory2.TransactionManagerFactory;
import uk.co.datafit.system.iface.IData;
import uk.co.datafit.system.iface2.IInstanceComponent;

/**
 * The PNPs on a tree of roles on a form, each role under the one named by its original template,
 * each PNP made and set up as the engine does and run on an input of the form; the roles are in
 * the Corporate beanstore (a fresh database file per test) and the message boxes are answered as
 * they show.
 */
public class TreePNPTest {
  private final VTextInputField code = new VTextInputField("Code");
  private final VTreeComponent tree = new VTreeComponent();
  private TestForm form;
  private MessageBoxAnswers answers;

  /** The role of a code, or null. */
  static IBRole role(String code) throws VException {
    // Found through InstanceThread.currentInstance, because the static nested PNPs have no
    // reference to the form. A null code returns null without calling load.
    IBRole role = (IBRole)BusinessObjectManagerFactory.findBusinessObjectManager(InstanceThread.currentInstance()).newBusinessObject("Role");
    return (code != null && role.load(code)) ? role : null;
  }

  /** Shows each role, by its code, under the role of its original template. */
  public static class RoleTreeLoader extends BaseTreeLoaderPNP {
    protected IData getParent(IData data) {
      try {
        // A role whose originalTemplate is null, or names no stored role, has no parent, so it is
        // shown directly under Root.
        return role(((IBRole)data).getOriginalTemplate());
      }
      catch (VException e) {
        // VException is wrapped because getParent declares no checked exception.
        throw new RuntimeException(e);
      }
    }

    protected String getNodeString(IData data) {
      // The code is both the node's label and, in getUniqueName, its unique name.
      return ((IBRole)data).getCode();
    }

    protected String getUniqueName(IData data) {
      return ((IBRole)data).getCode();
    }
  }

  public static class RoleTreeAdd extends BaseTreeAddPNP {
    /**
     * Links the new child to the node it is added under by storing the parent's code as the
     * child's originalTemplate.
     */
    protected void setParent(IData child, IData parent) {
      ((IBRole)child).setOriginalTemplate(((IBRole)parent).getCode());
    }
  }

  public static class RoleTreeAddPost extends BaseTreeAddPostPNP {
    protected String getNodeString(IData data) {
      // The label given to the new node once it is posted.
      return ((IBRole)data).getCode();
    }
  }

  public static class RoleTreeSet extends BaseTreeSetPNP {
    protected IData fetchEqual(IDataSource dataSource, Object value, IInstanceComponent context) throws VException {
      // Looks up the role by the text of the typed value; the result is null when no role has that
      // code.
      return role(value.toString());
    }
  }

  @Before
  public void setUp() throws Exception {
    TestForm.newInstance();
    code.setName("code");
    code.setFieldName("role.code");
    tree.setName("tree");
    form = RecordPNPTest.loadedForm("Roles", code, tree);
    answers = new MessageBoxAnswers(form.frame);
    // Both roles are posted here and committed together by the Commit call below.
    store("CLERK", "ADMIN");
    store("ADMIN", null);
    ((ICommit)ServiceManagerFactory.findServiceManager(form.getContext()).getServiceObject("Commit")).commit();
  }

  @After
  public void tearDown() {
    answers.stop();
    form.close();
    InstanceThread.unregisterInstance();
  }

  private void store(String code, String parent) throws Exception {
    // Posts without committing; callers commit or rely on the later post.
    IBRole role = (IBRole)BusinessObjectManagerFactory.findBusinessObjectManager(form.getContext()).newBusinessObject("Role");
    role.setCode(code);
    role.setOriginalTemplate(parent);
    role.setMonitor();
    role.post();
  }

  /** The codes of the tree's nodes, depth first, a child after its parent and in brackets. */
  private String shown(TreeNode node) {
    // Depth first: a node's label is followed by its children in brackets. The first child opens
    // the bracket and the last closes it, so Root with child ADMIN, which has child CLERK, gives
    // "Root (ADMIN (CLERK))". A leaf gives just its label.
    String text = String.valueOf(((DefaultMutableTreeNode)node).getUserObject());
    for (int i = 0; i < node.getChildCount(); i++)
      text += (i == 0 ? " (" : " ") + shown(node.getChildAt(i)) + (i == node.getChildCount() - 1 ? ")" : "");
    return text;
  }

  private String selected() {
    // String.valueOf gives the label of the last selected node.
    return String.valueOf(((DefaultMutableTreeNode)tree.getLastSelectedPathComponent()).getUserObject());
  }

  /** Whether the beanstore holds the role once what is not committed is rolled back. */
  private boolean stored(String code) throws Exception {
    // The rollback drops pending changes, so role finds only committed roles.
    TransactionManagerFactory.findTransactionManager(form.getContext()).rollback();
    return role(code) != null;
  }

  @Test
  public void aChildIsAddedUnderTheSelectedNodePostedAndDeletedWithItsParent() throws Exception {
    RoleTreeLoader load = GridPNPTest.pnp(new RoleTreeLoader(), "treeControlName=tree", "businessObjectName=Role");
    assertEquals(1, load.doInteraction(form.input("Loaded"), null));
    assertEquals("Root (ADMIN (CLERK))", shown((TreeNode)tree.getModel().getRoot()));

    tree.setSelectionPath(tree.getPathForRow(1));
    BaseTreeSelectPNP select = GridPNPTest.pnp(new BaseTreeSelectPNP(), "controlName=code", "treeControlName=tree");
    assertEquals(1, select.doInteraction(form.input("tree.nodeSelected"), null));
    assertEquals("ADMIN", code.getText());
    RoleTreeAdd add = GridPNPTest.pnp(new RoleTreeAdd(), "controlName=code", "treeControlName=tree", "businessObjectName=Role");
    assertEquals(1, add.doInteraction(form.input("treeAdd.actionPerformed"), null));
    form.getDataSource().setValue("role.code", "SUP");
    answers.answer(0);
    RoleTreeAddPost post = GridPNPTest.pnp(new RoleTreeAddPost(), "controlName=code", "treeControlName=tree", "businessObjectName=Role");
    assertEquals(1, post.doInteraction(form.input("btnAccept.actionPerformed"), null));
    assertEquals("Root (ADMIN (CLERK SUP))", shown((TreeNode)tree.getModel().getRoot()));
    assertTrue(stored("SUP"));
    assertEquals("ADMIN", role("SUP").getOriginalTemplate());

    form.setDataSourceObject(role("SUP"));
    BaseTreeHighlightPNP highlight = GridPNPTest.pnp(new BaseTreeHighlightPNP(), "treeControlName=tree");
    assertEquals(1, highlight.doInteraction(form.input("Loaded"), null));
    assertEquals("SUP", selected());
    code.setText("ADMIN");
    RoleTreeSet set = GridPNPTest.pnp(new RoleTreeSet(), "controlName=code", "fieldName=role.code", "treeControlName=tree");
    assertEquals(1, set.doInteraction(form.input("code.valid"), null));
    assertEquals("ADMIN", selected());
    answers.answer(0);
    BaseTreeDeletePNP delete = GridPNPTest.pnp(new BaseTreeDeletePNP(), "controlName=code", "treeControlName=tree", "businessObjectName=Role");
    assertEquals(1, delete.doInteraction(form.input("treeRemove.actionPerformed"), null));
    assertEquals("Root", shown((TreeNode)tree.getModel().getRoot()));
    assertFalse(stored("ADMIN") || stored("CLERK") || stored("SUP"));
  }

  @Test
  public void anEditDisablesTheTreeUntilTheRecordIsCancelledOrPosted() throws Exception {
    RoleTreeLoader load = GridPNPTest.pnp(new RoleTreeLoader(), "treeControlName=tree", "businessObjectName=Role");
    load.doInteraction(form.input("Loaded"), null);
    RoleTreeSet set = GridPNPTest.pnp(new RoleTreeSet(), "controlName=code", "fieldName=role.code", "treeControlName=tree");
    code.setText("CLERK");
    set.doInteraction(form.input("code.valid"), null);
    form.getDataSource().setValue("role.name", "Clerk");
    assertFalse(tree.isEnabled());
    answers.answer(0);
    BaseTreeCancelPNP cancel = GridPNPTest.pnp(new BaseTreeCancelPNP(), "controlName=code", "treeControlName=tree");
    assertEquals(1, cancel.doInteraction(form.input("btnCancel.actionPerformed"), null));
    assertTrue(tree.isEnabled());
    assertEquals("Root", selected());

    code.setText("CLERK");
    set.doInteraction(form.input("code.valid"), null);
    form.getDataSource().setValue("role.name", "Clerk");
    BaseTreePostPNP post = GridPNPTest.pnp(new BaseTreePostPNP(), "controlName=code", "treeControlName=tree",
        "businessObjectName=Role", "confirmPost=false");
    assertEquals(1, post.doInteraction(form.input("btnAccept.actionPerformed"), null));
    assertTrue(tree.isEnabled());
    assertEquals("Root", selected());
    assertEquals("Clerk", role("CLERK").getName());
  }

  @Test
  public void siblingsAreOrderedByTheNumberOfTheOrderParam() throws Exception {
    store("A10", null);
    IBRole a10 = role("A10");
    a10.setPosAccessLevel(10);
    // A10 is loaded again and posted a second time to save its level.
    a10.post();
    IBRole admin = role("ADMIN");
    admin.setPosAccessLevel(9);
    admin.post();
    RoleTreeLoader load = GridPNPTest.pnp(new RoleTreeLoader(), "treeControlName=tree", "businessObjectName=Role",
        "orderParam=posAccessLevel");
    assertEquals(1, load.doInteraction(form.input("Loaded"), null));
    assertEquals("Root (ADMIN (CLERK) A10)", shown((TreeNode)tree.getModel().getRoot()));
  }

  @Test
  public void aRoleAddedWithNoNodeSelectedGoesUnderTheRoot() throws Exception {
    RoleTreeLoader load = GridPNPTest.pnp(new RoleTreeLoader(), "treeControlName=tree", "businessObjectName=Role");
    assertEquals(1, load.doInteraction(form.input("Loaded"), null));
    tree.clearSelection();
    RoleTreeAdd add = GridPNPTest.pnp(new RoleTreeAdd(), "controlName=code", "treeControlName=tree", "businessObjectName=Role");
    assertEquals(1, add.doInteraction(form.input("treeAdd.actionPerformed"), null));
    form.getDataSource().setValue("role.code", "TOP");
    answers.answer(0);
    RoleTreeAddPost post = GridPNPTest.pnp(new RoleTreeAddPost(), "controlName=code", "treeControlName=tree", "businessObjectName=Role");
    assertEquals(1, post.doInteraction(form.input("btnAccept.actionPerformed"), null));
    assertEquals("Root (ADMIN (CLERK) TOP)", shown((TreeNode)tree.getModel().getRoot()));
    assertTrue(stored("TOP"));
  }

  @Test
  public void aTreeOfAnUnknownBusinessObjectIsLeftEnabled() throws Exception {
    RoleTreeLoader load = GridPNPTest.pnp(new RoleTreeLoader(), "treeControlName=tree", "businessObjectName=Nothing");
    assertEquals(0, load.doInteraction(form.input("Loaded"), null));
    assertTrue(tree.isEnabled());
  }
}
