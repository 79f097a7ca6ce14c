package com.cytelin.v21.base;

import com.cytelin.ui.grids.VEditableDataTableModel;
import com.cytelin.ui.iface.IFatalError;
import com.cytelin.ui.iface.IVButton;
import com.cytelin.ui.iface.IVEditableDataTableModel;
import com.cytelin.ui.iface.IVEditableGrid;
import com.cytelin.ui.iface.IVInput;
import com.cytelin.ui.iface.IVPanel;
import com.cytelin.v21.bobject.SecurityManagerFactory;
import com.cytelin.v21.iface.bobject.IPermission;
import com.cytelin.v21.iface.bobject.ISecurityManager;

import java.util.Vector;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.factory2.DebugManagerFactory;
import uk.co.datafit.system.factory2.ServiceManagerFactory;
import uk.co.datafit.system.iface.IData;
import uk.co.datafit.system.iface.IInput;
import uk.co.datafit.system.iface.ITransaction;
import uk.co.datafit.system.iface2.IDebugManager;

/**
 * Base class for loading a collection of objects into an editable grid control in a panel.
 *
 * This class provides base functionality to load a collection of objects into an editable grid control, subclasses must provide the functionality to fetch the data and initialise the grid.
 *
 * Implementing Fetch Functionality
 *  The fetch functionality is implemented via a protected method called fetchAll(..) and returns the collection of objects.
 *
 * Error Handling
 * 	The error handler is where and error occurs during fetchAll(..), this handler is a simple debug error.
 *
 */
public abstract class BaseTableObjectLoaderPNP extends BasePNP {

  protected  ITransaction transaction;
  protected  IDebugManager debugManager;
  protected ISecurityManager securityManager;
	private String businessObjectName = null;
	private String gridControlName = null;
	private String deleteButtonName = "btnDelete";
    private boolean useGridDeleteButton = true;

  /**
   * Creates the list of objects returned from the abstract fetchAll method, creates a table model to hold them and adds the table model to the editable grid control.
   * @param data the calling environment.
   * @param transaction the current user session.
   * @return 1 if success, 0 otherwise
   * @throws VException
   */
  public int doInteraction(IInput data, ITransaction transaction) throws VException {
	  if (data instanceof IVInput) {
      this.transaction=transaction;
  	  IVPanel panel = (IVPanel) ((IVInput) data).getPanel();
  	  if (panel !=null) {
  		  debugManager = DebugManagerFactory.findDebugManager(panel.getContext());
  		  securityManager = SecurityManagerFactory.findSecurityManager(panel.getContext());
        if (getBusinessObjectName() == null) {
          debugManager.debug(4,getName(),"businessObjectName has not been set");
          return 0;
        }
        if (getGridControlName() == null) {
          debugManager.debug(4,getName(),"gridControlName has not been set");
          return 0;
        }
        // The fetch runs before the grid lookup, so fetchAll is still called even when the grid
        // name turns out to be wrong.
        try {
          Object[] results=fetchAll(panel);
          IVEditableGrid grid = (IVEditableGrid) panel.getComponentByName(getGridControlName());
          if (grid == null) {
  		      debugManager.debug(4,getName(),"Grid control named " + getGridControlName() + " could not be found");
            return 0;
          }
          // A fresh model replaces any earlier one on every call, so rows from a previous load are
          // dropped rather than merged.
          IVEditableDataTableModel model=new VEditableDataTableModel();
          grid.setModel(model);

          // Subclasses set up columns here; the column count read next depends on it, so it must
          // come before the permission loop.
          initialiseGrid(grid, model, panel);

		  	  int nrCols=grid.nrCols();

  			  IPermission permissions = null;
  			  // first try the panel permission set, quit with a fatal error message if there's an exception
  			  try {
  				  // The panel-level permission uses a null component name; a null result leaves
  				  // the form writable.
  				  permissions = securityManager.obtainPermission(panel.getName(),null);
  			  }
  			  catch (VException ve) {
  				  debugManager.debug(4,getName(),"Error occurred during while obtaining permissions. System is exiting...");
  				  ve.printStackTrace(System.out);
  				  try {
	  				// invoke the fatal error control
    	  			IFatalError fatalError = (IFatalError) ServiceManagerFactory.findServiceManager(panel.getContext()).getServiceObject("FatalError");
    	  		   	// After showing the fatal error the interaction returns 0 without loading any
    	  		   	// rows.
    	  		   	fatalError.showFatalError(getName(),"doInteraction",ve,panel.getComponent());
    	  		    return 0;
  				  }
  				  catch (VException ve2) {
	  			    DebugManagerFactory.findDebugManager(panel.getContext()).debug(4,getName(),"Error occurred while fetching fatal error module! System is exiting...");
	  			    ve2.printStackTrace(System.out);
	  			    // Only reached when even the fatal error service cannot be obtained; the
	  			    // process ends here.
	  			    System.exit(-1);
	  			    return 0;
  				  }
  			  }
  			  boolean formWritable = true;
  			  if (permissions != null) {
  				  formWritable = permissions.getUpdate();
  			  }

           // get the permissions for each component
          for (int i=0; i< nrCols; i++) {
  				  // A read-only form forces every column non-writable before the per-column check,
  				  // which can only narrow access further.
  				  if (!formWritable) grid.setColumnWritable(false,i);
	  			  try {
	  				// then try the security for each component on the form
	  				  permissions = securityManager.obtainPermission(panel.getName(),grid.getName(i));
	  			  }
	  			  catch (VException ve) {
	  				  debugManager.debug(4,getName(),"Error occurred during while obtaining permissions. System is exiting...");
	  				  ve.printStackTrace(System.out);
	  				  try {
	  					// invoke the fatal error control
	    	  			IFatalError fatalError = (IFatalError) ServiceManagerFactory.findServiceManager(panel.getContext()).getServiceObject("FatalError");
	    	  		   	fatalError.showFatalError(getName(),"doInteraction",ve,panel.getComponent());
	    	  		    return 0;
	  				  }
	  				  catch (VException ve2) {
		  			    DebugManagerFactory.findDebugManager(panel.getContext()).debug(4,getName(),"Error occurred while fetching fatal error module! System is exiting...");
		  			    ve2.printStackTrace(System.out);
		  			    System.exit(-1);
		  			    return 0;
	  				  }
	  			  }
  				  // Column rules: no read permission hides the column, read without update makes
  				  // it non-writable, and a null permission leaves the column as the form rule set
  				  // it.
  				  if (permissions != null) {
  					  if (!permissions.getRead()) {
  						  grid.setColumnReadable(false,i);
  					  }
  					  else if (!permissions.getUpdate()) {
  						  grid.setColumnWritable(false,i);
  					  }
  				  }
           }

            // A null result from fetchAll loads an empty grid instead of failing; each element
            // must be an IData or the cast throws.
            Vector resultsVector=new Vector();
            if (results!=null) {
              for (int i=0; i<results.length; i++) {
                resultsVector.addElement((IData) results[i]);
              }
            }
            // Data must be set before nrRows is read, since the row count comes from the new
            // model.
            model.setData(resultsVector);
            // With rows, the first is selected; with none, the delete button is disabled so
            // nothing can be deleted from an empty grid.
            if (grid.nrRows() > 0) {
            	grid.setCurSel(0);
            }else{
              // disable delete buttons after model is set
              if (useGridDeleteButton) {
                  grid.getDeleteButton().setEnabled(false);
              }
              else {
                  // Disable delete button
                  IVButton deleteBtn=(IVButton) panel.getComponentByName(getDeleteButtonName());
                  // A missing named delete button is only logged; the load still counts as a
                  // success.
                  if (deleteBtn == null) {
                      debugManager.debug(4,getName(),"Delete button named " + getDeleteButtonName() + " could not be found");
                  }
                  else {
                      deleteBtn.setEnabled(false);
                  }
              }
            }
			return 1;
        }
      	catch (VException ve) {
  		  // Errors from fetchAll, or from the grid calls after it, end here with 0.
  		  debugManager.debug(4,getName(),"Error occurred during fetchAll");
          ve.printStackTrace(System.out);
          return 0;
  		}
  	  }
	}
	// Reached when the input is not an IVInput or has no panel.
	return 0;
  }

  /**
   * Abstract method to fetch the list of objects that will be used to populate the editable grid, the most likely implementation would be to call fetchAll from a business object manager.
   * @param panel the TreeView panel
   * @throws VException this exception can be thrown and propagated to the doInteraction method.
   * @return an object containing the result set of fetchAll
   */
  protected abstract Object[]  fetchAll(IVPanel panel) throws VException;

  /**
   * Abstract method to initialise the editable grid i.e. set up the columns, assign substitution providers etc.
   * @param grid  editable grid to be initialised
   * @param model table model to be associated with the grid
   * @param panel the calling TreeView panel
   */
  protected abstract void initialiseGrid(IVEditableGrid grid, IVEditableDataTableModel model, IVPanel panel);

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
