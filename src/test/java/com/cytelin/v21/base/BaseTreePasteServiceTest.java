/*
 * Builds a small tree of roles and asks an anonymous BaseTreePasteService where the cut trainee
 * may go. It may go onto manager. It may not go onto clerk, its parent, onto itself, or onto
 * junior, which lies inside its own branch. With nothing cut, it may go nowhere.
 */
package com.cytelin.v21.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cytelin.ui.controls.VNode;

import javax.swing.tree.TreePath;

import org.junit.Test;

import uk.co.datafit.system.iface.IData;

/**
 * Where a tree paste service lets a cut node be pasted.
 */
public class BaseTreePasteServiceTest {

  private static TreePath path(VNode node) {
    return new TreePath(node.getPath());
  }

  @Test
  public void aCutNodeGoesOnlyOntoANodeOutsideItsOwnBranchOtherThanItsParent() {
    VNode top = new VNode("Roles", null);
    VNode clerk = new VNode("Clerk", null);
    VNode manager = new VNode("Manager", null);
    VNode trainee = new VNode("Trainee", null);
    VNode junior = new VNode("Junior", null);
    top.add(clerk);
    top.add(manager);
    clerk.add(trainee);
    trainee.add(junior);
    // Only canPaste is exercised, so setParent can stay empty.
    BaseTreePasteService service = new BaseTreePasteService() {
      protected void setParent(IData child, IData parent) {
      }
    };
    TreePath cut = path(trainee);
    assertTrue(service.canPaste(path(manager), trainee, cut));
    assertFalse(service.canPaste(path(clerk), trainee, cut));
    assertFalse(service.canPaste(cut, trainee, cut));
    assertFalse(service.canPaste(path(junior), trainee, cut));
    // A null node with a null cut path gives false rather than an exception.
    assertFalse(service.canPaste(path(manager), null, null));
  }
}
