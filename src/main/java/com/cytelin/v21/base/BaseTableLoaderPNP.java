/*
 * Fills a named grid on a panel with every record of one configured business object type, then
 * limits what the grid lets the user read and edit according to security permissions.
 * doInteraction resolves the panel and looks up the debug and security managers, then calls
 * fetchAll. It attaches a fresh table model, lets the subclass set up the grid through
 * initialiseGrid, and applies form-level then per-column permissions. Last, it loads the fetched
 * records into the model and enables the delete button only when at least one row is present.
 * fetchAll runs before the grid lookup, so a missing grid is reported only after the fetch.
 */
package com.cytelin.v21.base;

import com.cytelin.ui.grids.VEditableDataTableModel;
import com.cytelin.ui.iface.IFatalError;
import com.cytelin.ui.iface.IVButton;
import com.cytelin.ui.iface.IVEditableDataTableModel;
import com.cytelin.ui.iface.IVEditableGrid;
import com.cytelin.ui.iface.IVInput;
import com.cytelin.ui.iface.IVPanel;
import com.cytelin.v21.bobject.BusinessObjectManagerFactory;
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
import uk.co.datafit.system.iface2.IBusinessObject;
import uk.co.datafit.system.iface2.IDebugManager;

public abstract class BaseTableLoaderPNP extends BasePNP {

	private String businessObjectName = null;
	private String gridControlName = null;

	/**
	 * Used only when useGridDeleteButton is false; names the panel component to enable or disable
	 * instead of the grid's own delete button.
	 */
	private String deleteButtonName = "btnDelete";

	private boolean useGridDeleteButton = true;
	
	protected IDebugManager debugManager;
	protected ISecurityManager securityManager;
	
	/**
	 * Assigned only when the input is an IVInput, so after a call with other input it still holds
	 * the transaction of an earlier call.
	 */
	protected ITransaction transaction;

	/**
	 * Loads all business objects into the configured grid, applying the form
	 * and column permissions and enabling or disabling the delete button.
	 * Returns 1 on success and 0 on failure.
	 */
	public int doInteraction(IInput data, ITransaction transaction) throws VException{

		IVPanel panel;
		IData[] results;
		IVEditableDataTableModel model;
		IVEditableGrid grid;
		IVButton deleteBtn;
				
		if (data instanceof IVInput) {
			this.transaction = transaction;
	        panel = (IVPanel)((IVInput)data).getPanel();
	        if (panel != null) {

				debugManager = DebugManagerFactory.findDebugManager(panel.getContext());

				securityManager = SecurityManagerFactory.findSecurityManager(panel.getContext());

				if (getBusinessObjectName() == null) {
					debugManager.debug(4, getName(), "businessObjectName has not been set");
					return 0;
				}

				if (getGridControlName() == null) {
					debugManager.debug(4, getName(), "gridControlName has not been set");
					return 0;
				}

				// A VException from fetchAll is caught at the end of this block, logged with its
				// stack trace, and turned into a 0 result; permission failures are handled
				// separately inside.
				try {

					// obtain business objects from manager
					results = fetchAll(panel);
   		
					grid = (IVEditableGrid)panel.getComponentByName(getGridControlName());
					if (grid == null) {
						debugManager.debug(4, getName(), "Grid control named " + getGridControlName() + " could not be found");
						return 0;
					}

					// create and attach table model
					model = new VEditableDataTableModel();
					grid.setModel(model);
				
					initialiseGrid(grid, model, panel);
										
					// deal with column/form permissions
			        int nrCols = grid.nrCols();
			        int i;
			        IPermission permissions = null;
			        try {
			        	// Form-level permission for the panel's name; a null result means no
			        	// restriction and the form stays writable.
			        	permissions = securityManager.obtainPermission(panel.getName(), null);
			        } catch (VException ve) {
				  		// A failure to read permissions is treated as fatal: the FatalError
				  		// service reports it and 0 is returned. If that service cannot be obtained
				  		// either, the JVM is stopped with status -1, and System.exit does not
				  		// return normally.
				  		debugManager.debug(4, getName(), "Error occurred during while obtaining permissions. System is exiting...");
			            ve.printStackTrace(System.out);
			            try {
				            IFatalError fatalError = (IFatalError)ServiceManagerFactory.findServiceManager(panel.getContext()).getServiceObject("FatalError");
				            fatalError.showFatalError(getName(), "doInteraction", ve, panel.getComponent());
				            return 0;
			            } catch (VException ve2) {
			            	DebugManagerFactory.findDebugManager(panel.getContext()).debug(4, getName(), "Error occurred while fetching fatal error module! System is exiting...");
				            ve2.printStackTrace(System.out);
				            System.exit(-1);
				            return 0;
			            }
			            
			        }
			        // Defaults to writable when there is no form-level permission; a form without
			        // update rights makes every column non-writable in the loop below, whatever
			        // the column's own permission says.
			        boolean formWritable = true;
			        if (permissions != null) {
						formWritable = permissions.getUpdate();
					}
					
			        
					// Each column is checked against a permission keyed by panel name and column
					// name. Denied read hides the column; otherwise denied update makes it
					// non-writable; a null permission leaves the column as the form step left it.
					// Example: form update false, column read true and update true gives a
					// readable, non-writable column.
					for (i = 0; i < nrCols; i++) {
						
				        if (!formWritable) {
							grid.setColumnWritable(false, i);
				        }
				        
				        try {
				        	// Reuses permissions for the column result; the form-level value is no
				        	// longer needed once formWritable has been taken from it.
				        	permissions = securityManager.obtainPermission(panel.getName(), grid.getName(i));
				        } catch (VException ve) {
				    		// Same fatal handling as the form-level lookup.
				    		debugManager.debug(4, getName(), "Error occurred during while obtaining permissions. System is exiting...");
				            ve.printStackTrace(System.out);
				            try {
						        IFatalError fatalError = (IFatalError)ServiceManagerFactory.findServiceManager(panel.getContext()).getServiceObject("FatalError");
						        fatalError.showFatalError(getName(), "doInteraction", ve, panel.getComponent());
						        return 0;
				            } catch (VException ve2) {
				            	DebugManagerFactory.findDebugManager(panel.getContext()).debug(4, getName(), "Error occurred while fetching fatal error module! System is exiting...");
				            	ve2.printStackTrace(System.out);
					            System.exit(-1);
					            return 0;
				            }
				            
				        }
				        if (permissions != null) {
				        	if (!permissions.getRead()) {
								grid.setColumnReadable(false, i);
				        	} else if (!permissions.getUpdate()) {
								grid.setColumnWritable(false, i);
				        	}
						}
						
					}

					// assign objects to table model
					Vector resultsVector = new Vector();
					// A null result from fetchAll, as when the business object cannot be found,
					// leaves the vector empty so the grid shows no rows.
					if (results != null) {
						for (i = 0; i < results.length; i++) {
							resultsVector.addElement(results[i]);
						}
					}
					

					model.setData(resultsVector);

					// With data, the first row is selected and the delete button enabled; with no
					// rows it is disabled. A missing named button is only logged and does not
					// change the result of 1.
					if (grid.nrRows() > 0) {
						grid.setCurSel(0);
						if (useGridDeleteButton) {
							grid.getDeleteButton().setEnabled(true);
						} else {
							deleteBtn = (IVButton)panel.getComponentByName(getDeleteButtonName());
							if (deleteBtn != null) {
								deleteBtn.setEnabled(true);
							} else {
								debugManager.debug(4, getName(), "Delete button named " + getDeleteButtonName() + " could not be found");					
							}
						}
					} else {
						if (useGridDeleteButton) {
							grid.getDeleteButton().setEnabled(false);
						} else {
							deleteBtn = (IVButton)panel.getComponentByName(getDeleteButtonName());
							if (deleteBtn == null) {
								debugManager.debug(4, getName(), "Delete button named " + getDeleteButtonName() + " could not be found");					
							} else {
								deleteBtn.setEnabled(false);
							}
						}						
					}
					return 1;

				} catch (VException ve) {
					
		 			debugManager.debug(4, getName(), "Error occurred during fetchAll");
                	ve.printStackTrace(System.out);

					return 0;					

				}

			}
			
			return 0;
        }

		return 0;

	}
	
	/**
	 * Creates a new business object of the configured name through the manager for the panel's
	 * context and returns all its records from rawFetchAll; returns null when no such business
	 * object exists.
	 */
	protected IData[] fetchAll(IVPanel panel) throws VException{

		IBusinessObject businessObject;

		businessObject = BusinessObjectManagerFactory.findBusinessObjectManager(panel.getContext()).newBusinessObject(getBusinessObjectName());

		if (businessObject != null) {

			return businessObject.rawFetchAll();
		} else {
			debugManager.debug(4, getName(), "'" + getBusinessObjectName() + "' could not be found");
			return null;					
		}

	}	

	/**
	 * Called after the model is attached but before permissions are applied; the permission steps
	 * only ever take read or write access away, so they can narrow what this method sets up but
	 * never widen it.
	 */
	protected abstract void initialiseGrid(IVEditableGrid grid, IVEditableDataTableModel model, IVPanel panel);

	public String getBusinessObjectName() {
		return businessObjectName;
	}

	public void setBusinessObjectName(String businessObjectName) {
		this.businessObjectName = businessObjectName;
	}

	public String getGridControlName() {
		return gridControlName;
	}

	public void setGridControlName(String gridControlName) {
		this.gridControlName = gridControlName;
	}
	
	public String getDeleteButtonName() {
		return deleteButtonName;
	}

	public void setDeleteButtonName(String deleteButtonName) {
		this.deleteButtonName = deleteButtonName;
	}
	
	public boolean getUseGridDeleteButton() {
		return useGridDeleteButton;
	}

	public void setUseGridDeleteButton(boolean useGridDeleteButton) {
		this.useGridDeleteButton = useGridDeleteButton;
	}
	
	
}
