package com.cytelin.v21.base;

import com.cytelin.ui.iface.IVButton;
import com.cytelin.ui.iface.IVEditableDataTableModel;
import com.cytelin.ui.iface.IVEditableGrid;
import com.cytelin.ui.iface.IVInput;
import com.cytelin.ui.iface.IVPanel;
import com.cytelin.v21.bobject.BusinessObjectManagerFactory;

import java.util.Vector;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.factory2.DebugManagerFactory;
import uk.co.datafit.system.iface.IData;
import uk.co.datafit.system.iface.IDebug;
import uk.co.datafit.system.iface.IInput;
import uk.co.datafit.system.iface.ITransaction;
import uk.co.datafit.system.iface2.IBusinessObject;
import uk.co.datafit.system.iface2.IDebugManager;
import uk.co.datafit.system.iface2.ILogHandler;

/**
 * Base class for loading a collection of objects into an editable grid control in a panel.
 *
 */
public class BaseTablePopulatorPNP extends BasePNP {

  protected  ITransaction transaction;
  protected  IDebugManager debugManager;
  private String businessObjectName = null;
  private String gridControlName = null;
  private String deleteButtonName = "btnDelete";
    private boolean useGridDeleteButton = true;
  /**
   * Logger shared by name with this class, so subclasses log under the base class name.
   */
  protected ILogHandler log = IDebug.debug.getLogHandler(BaseTablePopulatorPNP.class.getName());

  public BaseTablePopulatorPNP() {
    log.logInfo("BaseTablePopulatorPNP constructor",null);
  }

  /**
   * Loads the objects returned from fetchAll into the table model of the editable grid control.
   * @param data the calling environment.
   * @param transaction the current user session.
   * @return 1 if success, 0 otherwise
   * @throws VException
   */
  public int doInteraction(IInput data, ITransaction transaction) throws VException {
    this.transaction=transaction;
    if (data instanceof IVInput) {
      IVPanel panel = (IVPanel) ((IVInput) data).getPanel();
      if (panel !=null) {
        debugManager = DebugManagerFactory.findDebugManager(panel.getContext());
        if (getBusinessObjectName() == null) {
            log.logError("businessObjectName has not been set",null);
            return 0;
        }
        if (getGridControlName() == null) {
            log.logError("gridControlName has not been set",null);
            return 0;
        }
        try {
          IVEditableGrid grid = (IVEditableGrid) panel.getComponentByName(getGridControlName());
          if (grid == null) {
              log.logError("Grid control named " + getGridControlName() + " could not be found",null);
              return 0;
          }
          // The grid is reset before fetching, so it is already cleared even if the fetch later
          // fails.
          grid.reset();
          // get the data
          IData[] results=fetchAll(panel, grid);

          // Unlike the object loader, this reuses the grid's own model, which must have been set
          // up elsewhere.
          if (grid.getModel() instanceof IVEditableDataTableModel) {
              // use the grid's existing model
              IVEditableDataTableModel model = (IVEditableDataTableModel) grid.getModel();

              Vector resultsVector=new Vector();
              if (results!=null) {
                  for (int i=0; i<results.length; i++) {
                    resultsVector.addElement(results[i]);
                  }
              }

              model.setData(resultsVector);
              // Hook called after the data is in the model so subclasses can adjust cell
              // editability per row.
              modifyEditability(panel, model, results);
              if (grid.nrRows() > 0) {
                grid.setCurSel(0);

                // With rows, the delete button is enabled again, undoing a disable from an earlier
                // empty load or reset.
                if (useGridDeleteButton) {
                    // Set delete button made enabled if grid is not disabled
                    if (grid.isEnabled()) {
                        grid.getDeleteButton().setEnabled(true);
                    }
                }
                else {
                    IVButton deleteBtn=(IVButton) panel.getComponentByName(getDeleteButtonName());
                    if (deleteBtn != null) {
                        deleteBtn.setEnabled(true);
                    }
                    else {
                        log.logError("Delete button named " + getDeleteButtonName() + " could not be found",null);
                    }
                }
              }
              else{
                // disable delete buttons after model is set
                if (useGridDeleteButton) {
                    grid.getDeleteButton().setEnabled(false);
                }
                else {
                    IVButton deleteBtn=(IVButton) panel.getComponentByName(getDeleteButtonName());
                    if (deleteBtn != null) {
                        deleteBtn.setEnabled(false);
                    }
                    else {
                        log.logError("Delete button named " + getDeleteButtonName() + " could not be found",null);
                    }
                }
              }
        }
        else {
          // A model of any other type ends the interaction with 0, after the grid was already
          // reset.
          log.logError("Grid model is of incorrect type",null);
          return 0;
        }
        return 1;
        }
        catch (VException ve) {
          log.logError("Error occurred during fetchAll",ve);
          return 0;
        }
      }
    }
    return 0;
  }

  /**
   * Empty by default; subclasses override it to change which cells can be edited.
   */
  protected void modifyEditability(IVPanel panel, IVEditableDataTableModel model, IData[] data) throws VException {}

  /**
   * Default fetch creates a business object by the configured name and returns all its rows; a
   * missing object gives null, which loads an empty grid.
   */
  protected IData[] fetchAll(IVPanel panel, IVEditableGrid grid) throws VException {
    IBusinessObject businessObject=BusinessObjectManagerFactory.findBusinessObjectManager(panel.getContext()).newBusinessObject(getBusinessObjectName());
    if (businessObject!=null) {
      return businessObject.rawFetchAll();
    } else {
      log.logError("'" + getBusinessObjectName() + "' could not be found",null);
      return null;
    }
  }

  /**
   * Getter for the name of the business object class to be fetched.
   * @return a String representing the business object class name.
   */
  public String getBusinessObjectName() {
    return businessObjectName;
  }

  /**
   * Setter for the name of the business object class to be fetched, the name must be the class name not an instance name.
   * @param businessObjectName the business object class name.
   */
  public void setBusinessObjectName(String businessObjectName) {
    this.businessObjectName = businessObjectName;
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
