package com.cytelin.v21.base;

import com.cytelin.ui.iface.IVButton;
import com.cytelin.ui.iface.IVEditableDataTableModel;
import com.cytelin.ui.iface.IVEditableGrid;
import com.cytelin.ui.iface.IVInput;
import com.cytelin.ui.iface.IVPanel;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.factory2.DebugManagerFactory;
import uk.co.datafit.system.iface.IInput;
import uk.co.datafit.system.iface.ITransaction;
import uk.co.datafit.system.iface2.IDebugManager;

/**
 * Base class for resetting an editable grid control in a panel.
 *
 */
public class BaseTableResetPNP extends BasePNP {

  protected IDebugManager debugManager;
  private String deleteButtonName = "btnDelete";
  private boolean useGridDeleteButton = true;
  private String gridControlName = null;

  /**
   * Clears the refrerenced editable grid control.
   * @param data the calling environment.
   * @param clientSession the current user session.
   * @return 1 if success, 0 otherwise
   * @throws VException
   *
   */
  public int doInteraction(IInput data, ITransaction clientSession) throws VException {
      // Returns 0 without changing anything unless the input carries a panel.
      if (data instanceof IVInput) {
          IVPanel panel = (IVPanel) ((IVInput) data).getPanel();
          if (panel !=null) {
              debugManager = DebugManagerFactory.findDebugManager(panel.getContext());
              if (getGridControlName() == null) {
                  debugManager.debug(4,getName(),"gridControlName has not been set");
                  return 0;
              }

              IVEditableGrid grid = (IVEditableGrid) panel.getComponentByName(getGridControlName());
              if (grid == null) {
                  debugManager.debug(4,getName(),"Grid control named " + getGridControlName() + " could not be found");
                  return 0;
              }

              // clear grid
              grid.clear();
              // Editable cells are reset only for models of this type; other models are just
              // cleared.
              if (grid.getModel() instanceof IVEditableDataTableModel) {
                  ((IVEditableDataTableModel) grid.getModel()).resetEditableCells();
              }

              // The delete button is always disabled after a reset, since the grid no longer has
              // rows to delete.
              if (useGridDeleteButton) {
                  grid.getDeleteButton().setEnabled(false);
              }
              else {
                  // Disable delete button
                  IVButton deleteBtn=(IVButton) panel.getComponentByName(getDeleteButtonName());
                  // A missing named delete button is only logged; the reset still returns 1.
                  if (deleteBtn == null) {
                      debugManager.debug(4,getName(),"Delete button named " + getDeleteButtonName() + " could not be found");
                  }
                  else {
                      deleteBtn.setEnabled(false);
                  }
              }
              return 1;
          }
      }
      return 0;
  }

  /**
   * Getter for the grid control name.
   * @return a String representing the grid control name.
   */
  public String getGridControlName() {
    return gridControlName;
  }

  /**
   * Setter for the name of the editable grid control.
   * @param gridControlName name of the editable grid control on the panel.
   */
  public void setGridControlName(String gridControlName) {
    this.gridControlName = gridControlName;
  }

  /**
   * Getter for the name of the delete button
   * @return the name of the grid delete button
   */
	public String getDeleteButtonName() {
		return deleteButtonName;
	}

  /**
   * Setter for the name of the button to be disabled if the list of objects is empty. Note: this paramater
   * is only used when UseGridDeleteButton = false.
   */
	public void setDeleteButtonName(String deleteButtonName) {
		this.deleteButtonName = deleteButtonName;
	}

    /**
     * Getter for the flag used to determine if the grid's delete button is used to delete rows from the grid
     * @return true if grid's delete button is used
     */
    public boolean getUseGridDeleteButton() {
        return useGridDeleteButton;
    }

    /**
     * Setter for the flag used ti determine if the grid's delete button is used to delete rows from the grid
     * @param useGridDeleteButton set to true if the grid's delete button is used.
     */
    public void setUseGridDeleteButton(boolean useGridDeleteButton) {
        this.useGridDeleteButton = useGridDeleteButton;
    }

}
