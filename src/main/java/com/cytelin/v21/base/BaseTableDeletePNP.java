package com.cytelin.v21.base;

import com.cytelin.ui.iface.IVButton;
import com.cytelin.ui.iface.IVEditableDataTableModel;
import com.cytelin.ui.iface.IVEditableGrid;
import com.cytelin.ui.iface.IVInput;
import com.cytelin.ui.iface.IVPanel;
import com.cytelin.v21.iface.ICommit;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.factory2.DebugManagerFactory;
import uk.co.datafit.system.factory2.ServiceManagerFactory;
import uk.co.datafit.system.iface.IData;
import uk.co.datafit.system.iface.IInput;
import uk.co.datafit.system.iface.ITransaction;
import uk.co.datafit.system.iface2.IBusinessObject;
import uk.co.datafit.system.iface2.IDebugManager;

/**
 * Generic delete transaction for grids.
 * This PNP uses the business object from the current grid row and deletes it from this row.
 * The delete button is disabled when no more rows exist. 
 */
public class BaseTableDeletePNP extends BasePNP {

    private String gridControlName = null;
    private boolean commitDelete = true;
    /**
     * Used only when useGridDeleteButton is false; otherwise the grid's own delete button is
     * disabled.
     */
    private String deleteButtonName = "btnDelete";
    private boolean useGridDeleteButton = true;
    
    protected IDebugManager debugManager = null;
    
    /**
     * Reset on each doInteraction call, so setMonitor is called at most once per invocation, on
     * the first business object deleted.
     */
    protected boolean setMonitorCalled = false;
    
    /**
     * Called by transaction manager when the specified transaction is requested.
     */
    public int doInteraction( IInput data, ITransaction transaction ) throws VException {
        setMonitorCalled = false;
	    // data must be IVInput type
	    if ( data instanceof IVInput )
	    {
	        // Get panel from data object
	        IVPanel panel = (IVPanel) ((IVInput) data).getPanel();
	        if ( panel != null ) {
   	            debugManager = DebugManagerFactory.findDebugManager( panel.getContext() );
	            // Must have gridControlName 
	            if ( getGridControlName() == null ) {
	                debugManager.debug( 4, getName(), "gridControlName has not been set" );
	                return 0;
	            }
	            // Find grid
	            IVEditableGrid grid = (IVEditableGrid) panel.getComponentByName( getGridControlName() );
	            if ( grid == null ) {
	                debugManager.debug( 4, getName(), "Grid control named " + getGridControlName() + " could not be found" );
	                return 0;
	            }
	            
	            try {
    	            IVEditableDataTableModel model = (IVEditableDataTableModel) grid.getModel();
    	    	    
    	    	    // Use current row
    	            int row = grid.getCurSel();
    	            
    	    	    // The grid row is removed only if delete reports success. The base delete
    	    	    // always returns true, and does nothing for row data that is not a business
    	    	    // object.
    	    	    if ( delete( panel, model.getRowData( row ) ) ) {
    	    	        // Delete row from grid
    	    	        deleteRow( panel, grid, row );

    	    	        // Disable the "Delete" button - if there are no more rows
                        disableDeleteButton( panel, grid );
                        
                        // Re-select the same row number, or the last row
                        correctRowSelection( panel, grid, row );
    	    	        
    	    	        // Post-delete functionality.
    	    	        onSuccess( panel, grid, model );
    	    	        
    	    	        // Commit changes
    	                if ( commitDelete ) {
							// Get commit service object from the service manager.
							ICommit commitService = (ICommit) ServiceManagerFactory.findServiceManager( panel.getContext() ).getServiceObject( "Commit" );
    	                    // By this point the row is already gone from the grid and onSuccess
    	                    // has run, so returning 0 here leaves the deletion uncommitted.
    	                    if ( commitService == null ) {
    	                        debugManager.debug( 4, getName(), "Could not find commit service" );
    	                        return 0;
    	                    }
                            commitService.commit();
    	                }
    	                
    	    	        return 1;
    	    	    }
    	    	    
    	    	    debugManager.debug( 4, getName(), "Delete failed" );
	            }
	            catch ( java.lang.ClassCastException cce ) {
	                cce.printStackTrace( System.out );
	            }
	        }
	    }
	    return 0;
	}

    protected void deleteRow( IVPanel panel, IVEditableGrid grid, int row ) {
	    // Delete row from grid
	    grid.deleteRow( row );
	}
	
	protected void disableDeleteButton( IVPanel panel, IVEditableGrid grid ) {
	    if ( grid.nrRows() == 0 ) {
            if ( useGridDeleteButton ) {
                grid.getDeleteButton().setEnabled( false );
            }
            else {
                // Get the Delete button from the panel
                IVButton deleteBtn = (IVButton) panel.getComponentByName( getDeleteButtonName() );
                if ( deleteBtn == null ) {
	                debugManager.debug( 4, getName(), "Delete button named " + getDeleteButtonName() + " could not be found" );
                }
                else {
                    deleteBtn.setEnabled( false );
                }
            }
        }
	}
	
	protected void correctRowSelection( IVPanel panel, IVEditableGrid grid, int row ) {
        // Handles deleting the last row. For example, with 3 rows, deleting row 2 leaves 2 rows,
        // so selection moves to 1. An empty grid ends up with setCurSel(-1).
        if ( row >= grid.nrRows() ) {
            grid.setCurSel( grid.nrRows() - 1 );
        }
	}
	
	public String getGridControlName()
	{
	    return gridControlName;
	}
	
	public void setGridControlName( String gridControlName )
	{
	    this.gridControlName = gridControlName;
	}

	public String getDeleteButtonName()
	{
	    return deleteButtonName;
	}
	
	public void setDeleteButtonName( String deleteButtonName )
	{
	    this.deleteButtonName = deleteButtonName;
	}
	
	public boolean getUseGridDeleteButton()
	{
	    return useGridDeleteButton;
	}
	
	public void setUseGridDeleteButton( boolean useGridDeleteButton )
	{
	    this.useGridDeleteButton = useGridDeleteButton;
	}
	
	 public boolean getCommitDelete()
	    {
	        return commitDelete;
	    }
	    
	    public void setCommitDelete( boolean commitDelete )
	    {
	        this.commitDelete = commitDelete;
		}

    /**
     * Deletes the row's business object and returns whether the grid row should be removed.
     * Subclasses can override it to veto the removal.
     */
    protected boolean delete( IVPanel panel, IData rowData ) throws VException {
        if ( rowData != null && rowData instanceof IBusinessObject ) {
            if ( ! setMonitorCalled ) {
                ((IBusinessObject)rowData).setMonitor();
                setMonitorCalled = true;
            }
            ((IBusinessObject)rowData).delete();
        }
        return true;
	}

    /**
     * Called after a row was successfully deleted.
     * Does nothing - but can be overridden to provide additional functionality. 
     */
    public void onSuccess( IVPanel panel, IVEditableGrid grid, IVEditableDataTableModel model ) throws VException {
        // Do nothing
	}
    
}
