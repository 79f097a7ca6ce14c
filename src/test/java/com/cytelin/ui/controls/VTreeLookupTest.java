package com.cytelin.ui.controls;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import com.cytelin.ui.TestForm;
import com.cytelin.ui.base.VDataWrapper;
import com.cytelin.ui.iface.IVButton;

import java.awt.Window;

import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.junit.After;
import org.junit.Test;

import uk.co.datafit.system.factory2.ServiceManagerFactory;
import uk.co.datafit.system.iface.IData;

/**
 * The "TreeLookup" service on a form: a tree of roles, of which only those with data may be chosen.
 */
public class VTreeLookupTest {
  private final TestForm form = new TestForm("Roles");

  @After
  public void tearDown() {
    form.close();
  }

  @Test(timeout = 20000)
  public void selectIsOnlyForTheNodesTheSelectorAllowsAndGivesTheChosenNodesData() throws Exception {
    // The top node has no data, so the selector at showTree refuses it.
    VNode top = new VNode("Roles", null);
    VNode clerk = new VNode("Clerk", new VDataWrapper("CLERK"));
    top.add(clerk);
    VTreeLookup lookup = (VTreeLookup)ServiceManagerFactory.findServiceManager(form.getContext()).getServiceObject("TreeLookup");
    lookup.createDialog(form.frame, form);
    boolean[] topSelectable = new boolean[1];
    // Once the lookup shows (on the top node): choose the clerk and, when Select allows it, select.
    new Thread(() -> {
      try {
        VTreeLookupDialog dialog = null;
        while (dialog == null) {
          Thread.sleep(50);
          for (Window window : Window.getWindows())
            if (window instanceof VTreeLookupDialog && window.isShowing())
              dialog = (VTreeLookupDialog)window;
        }
        IVButton select = dialog.selectButton;
        topSelectable[0] = select.isEnabled();
        dialog.tree.setSelectionPath(new TreePath(clerk.getPath()));
        // Select changes after the selection does, so each state is awaited.
        while (!select.isEnabled())
          Thread.sleep(50);
        // A cleared selection, as a control-click gives, turns Select off again.
        dialog.tree.clearSelection();
        while (select.isEnabled())
          Thread.sleep(50);
        dialog.tree.setSelectionPath(new TreePath(clerk.getPath()));
        while (!select.isEnabled())
          Thread.sleep(50);
        select.setRequiresFocus(false);
        // The click is made on the event thread.
        SwingUtilities.invokeAndWait(select::doClick);
      }
      catch (Exception e) {
        // An exception here is only printed. showTree then never returns, and the test ends by its
        // timeout.
        e.printStackTrace();
      }
    }).start();
    // This returns once the dialog closes, and the lookup opens on the top node.
    lookup.showTree(top, "Role", top, node -> node.getNodeData() != null);
    IData chosen = lookup.getSelectedData();
    assertFalse(topSelectable[0]);
    assertSame(clerk.getNodeData(), chosen);
  }
}
