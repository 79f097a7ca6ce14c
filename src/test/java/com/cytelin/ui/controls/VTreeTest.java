/*
 * Builds roles in a fresh Corporate beanstore, shows them as a tree on a form, and cuts one role
 * onto another. The move goes through a paste service registered under the name RolePaste. That
 * test service turns the move into a change of the role's originalTemplate. After a rollback,
 * reloading the role shows whether the change was committed, and exactly one message box must have
 * been answered along the way.
 */
package com.cytelin.ui.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.cytelin.ui.MessageBoxAnswers;
import com.cytelin.ui.TestForm;
import com.cytelin.ui.TestServices;
import com.cytelin.v21.base.BaseTreePasteService;
import com.cytelin.v21.bobject.BusinessObjectManagerFactory;
import com.cytelin.v21.iface.ICommit;
import com.cytelin.v21.iface.bobject.IBRole;

import java.nio.file.Files;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import uk.co.datafit.system.factory2.InstanceThread;
import uk.co.datafit.system.factory2.ServiceManagerFactory;
import uk.co.datafit.system.iface.IData;
import uk.co.datafit.system.iface2.IInstanceComponent;

/**
 * Cut and paste on a tree component of roles (from the Corporate beanstore, a fresh database file
 * per test) through the paste service its pasteServiceName names.
 */
public class VTreeTest {
  /**
   * Owner of the business objects and services used here; the test registers it on its own thread
   * so that the form's lookups find it.
   */
  private final IInstanceComponent instance = new IInstanceComponent() {
    public IInstanceComponent getInstanceOwner() {
      return null;
    }
  };
  private MessageBoxAnswers answers;
  private TestForm form;

  /** Moves a role under another by making that its template. */
  public static class RoleTemplatePaste extends BaseTreePasteService {
    /**
     * Receives the cut role and the role it is pasted onto; the new parent's code becomes the
     * child's template.
     */
    protected void setParent(IData role, IData template) {
      role.setValue("originalTemplate", template.getValue("code"));
    }
  }

  @Before
  public void setUp() throws Exception {
    // A new temporary directory each time, so every test starts from an empty database file.
    System.setProperty("beanstore.Corporate.dbname", Files.createTempDirectory("corporate") + "/corporate");
    TestServices.add(instance, "RolePaste", RoleTemplatePaste.class);
  }

  @After
  public void tearDown() {
    answers.stop();
    form.close();
  }

  private VNode role(String code, String template) throws Exception {
    // Each role is posted at once, so it exists in the database before the tree is built and
    // before the paste changes it.
    IBRole role = (IBRole)BusinessObjectManagerFactory.findBusinessObjectManager(instance).newBusinessObject("Role");
    role.setCode(code);
    role.setOriginalTemplate(template);
    role.setMonitor();
    role.post();
    return new VNode(code, role);
  }

  @Test(timeout = 20000)
  public void aNodeCutAndPastedOntoAnotherMovesThereWithItsDataPostedAndCommitted() throws Exception {
    // The test runs in a thread of its own (for its timeout), which the form's instance is of.
    InstanceThread.registerInstance(instance);
    VTreeComponent roles = new VTreeComponent();
    roles.setName("roles");
    roles.setPasteServiceName("RolePaste");
    form = new TestForm("Roles", roles);
    // Answers the first message box with its first button; the final assertion expects exactly one
    // box.
    answers = new MessageBoxAnswers(form.frame).answer(0);
    VNode top = new VNode("Roles", null);
    VNode clerk = role("CLERK", null);
    VNode manager = role("MANAGER", null);
    // TRAINEE starts with CLERK as its template, matching its place under clerk in the tree.
    VNode trainee = role("TRAINEE", "CLERK");
    top.add(clerk);
    top.add(manager);
    clerk.add(trainee);
    roles.setModel(new DefaultTreeModel(top));
    VTreeBase tree = (VTreeBase)roles.getTree();
    tree.setSelectionPath(new TreePath(trainee.getPath()));
    // Cut takes the selected node, and paste takes the node selected at that moment as the new
    // parent.
    tree.menuEvent("cut");
    tree.setSelectionPath(new TreePath(manager.getPath()));
    tree.menuEvent("paste");
    assertSame(manager, trainee.getParent());
    ((ICommit)ServiceManagerFactory.findServiceManager(instance).getServiceObject("Commit")).rollback();
    IBRole stored = (IBRole)BusinessObjectManagerFactory.findBusinessObjectManager(instance).newBusinessObject("Role");
    stored.load("TRAINEE");
    assertEquals("MANAGER", stored.getOriginalTemplate());
    assertEquals(1, answers.messages.size());
  }
}
