/*
 * Tests BaseTreeChoose through a subclass that never builds a tree. Its structure and lookup
 * selector are null, and the starting selection is just the node it is given. One test checks that
 * a choose whose control is missing from the form returns 0. The other sets the choose's grid
 * field directly and calls setValue, which puts the chosen role's code into the selected grid row.
 */
package com.cytelin.v21.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cytelin.ui.TestForm;
import com.cytelin.ui.grids.VEditableDataTableModel;
import com.cytelin.ui.grids.VEditableGrid;
import com.cytelin.ui.iface.IVNode;
import com.cytelin.ui.iface.IVPanel;
import com.cytelin.ui.iface.IVTreeLookupSelector;
import com.cytelin.v21.bobject.BusinessObjectManagerFactory;
import com.cytelin.v21.iface.bobject.IBRole;

import java.util.Arrays;
import java.util.Vector;

import org.junit.After;
import org.junit.Test;

/**
 * Choosing from a tree lookup on a form, the PNP made and set up as the engine does.
 */
public class TreeChooseTest {
  /**
   * Made for each test without waiting for it to load, and closed in tearDown.
   */
  private final TestForm form = new TestForm("Roles");

  /** A tree choose on roles; its tree is not reached here. */
  public static class RoleTreeChoose extends BaseTreeChoose {
    protected IVNode getStructure(IVPanel panel, String key) {
      return null;
    }

    protected IVNode getStartingSelection(IVPanel panel, String key, IVNode top) {
      // The node given is returned unchanged.
      return top;
    }

    protected IVTreeLookupSelector getLookupSelector(IVPanel panel, String key, IVNode top) {
      return null;
    }
  }

  @After
  public void tearDown() {
    form.close();
  }

  @Test
  public void aMissingControlToPlaceTheLookupByIsLoggedAndFails() throws Exception {
    // Setting lookups.centre to false means the lookup is placed next to a control. No control
    // named "parent" is on this form, and the run returns 0.
    form.getApplicationProperties().setProperty("lookups.centre", "false");
    RoleTreeChoose choose = GridPNPTest.pnp(new RoleTreeChoose(), "controlName=parent", "fieldName=parent",
        "formatName=Role", "businessObjectName=Role");
    assertEquals(0, choose.doInteraction(form.input("parentLookup.actionPerformed"), null));
  }

  @Test
  public void aChoiceGoesIntoTheSelectedRowOfAGridNotBeingEdited() throws Exception {
    VEditableGrid grid = new VEditableGrid();
    VEditableDataTableModel model = new VEditableDataTableModel();
    grid.setModel(model);
    grid.setCols(1);
    model.setFieldName("role.code", 0);
    // The grid holds two null rows from TreePNPTest.role(null), and row 1 is selected with no cell
    // being edited.
    model.setData(new Vector<>(Arrays.asList(TreePNPTest.role(null), TreePNPTest.role(null))));
    grid.setCurSel(1);
    IBRole chosen = (IBRole)BusinessObjectManagerFactory.findBusinessObjectManager(form.getContext()).newBusinessObject("Role");
    chosen.setCode("CLERK");
    RoleTreeChoose choose = GridPNPTest.pnp(new RoleTreeChoose(), "controlName=roles", "fieldName=role",
        "formatName=Role", "businessObjectName=Role");
    // Setting the grid field directly points the choose at this grid without running the PNP.
    choose.grid = grid;
    // setValue writes the chosen role's code into column 0 of the selected row 1.
    assertTrue(choose.setValue(form, form.getDataSource(), chosen));
    assertEquals("CLERK", model.getValueAt(1, 0));
  }
}
