package com.cytelin.v21.base;

import com.cytelin.ui.iface.IVButton;
import com.cytelin.ui.iface.IVEditableDataTableModel;
import com.cytelin.ui.iface.IVEditableGrid;
import com.cytelin.ui.iface.IVInput;
import com.cytelin.ui.iface.IVPanel;

import java.awt.Component;

import javax.swing.CellEditor;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.factory2.DebugManagerFactory;
import uk.co.datafit.system.iface.IInput;
import uk.co.datafit.system.iface.ITransaction;

/**
 * Cancels pending edits in an editable grid: stops the active cell edit and drops newly added
 * rows, but only after the user confirms through confirmCancel.
 */
public class BaseTableCancelPNP extends BaseCancelPNP {

    private String gridControlName = null;
    
    
    /**
     * Called by transaction manager when the specified transaction is requested.
     */
    public int doInteraction( IInput data, ITransaction transaction ) throws VException {
	    // data must be IVInput type
	    if ( data instanceof IVInput )
	    {
	        // Get panel from data object
	        panel = (IVPanel) ((IVInput) data).getPanel();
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

	            // Get grid model
	            IVEditableDataTableModel model = (IVEditableDataTableModel) grid.getModel();
	            
	            // Nothing to cancel if the grid data has not changed
                if ( ! model.hasGridDataChanged() ) {
                    // Returns 2 when there is nothing to cancel, without asking the user; the
                    // caller can tell this apart from 1 (cancelled) and 0 (not done).
                    return 2;
                }
                
                // The cell editor is cancelled only after confirmation, so refusing to cancel
                // leaves the user's in-progress edit untouched.
                if ( confirmCancel ( panel.getContext(), panel.getComponent() ) ) {
                    // Get current cell editor, and then cancel the edit
                    CellEditor editor = grid.getTable().getCellEditor();
                    if ( editor != null ) {
                        editor.cancelCellEditing();
                    }
                    
                    // Delete any new rows
                    for ( int i = grid.nrRows() - 1; i >= 0; i-- ) {
                        // Rows are walked from the last one back, so a deletion only shifts rows
                        // that have already been checked and no new row is skipped.
                        if ( grid.isRowNew( i ) ) {
                            grid.deleteRow( i );
                        }
                    }
    
                    // Let everyone know that the data has changed, but do not request validation checks
                    panel.putIntoDataHashtable( gridControlName, new Boolean( true ) );
                    
                    // Reset transaction availability manually
                    panel.reset( true );
                    
                    return 1;
                }
                else
                {
                    // When the user declines, focus goes back to the cancel button and the method
                    // falls through to return 0.
                    Component comp = panel.getComponentByName( getCancelButtonName() );
                    if ( comp != null && comp instanceof IVButton) {
                        ((IVButton)comp).returnFocus();
                    }
                }
	        }
	        else
	        {
	            System.out.println("ERROR: No panel in input data");
	        }
	    } 
	    else
	    {
	        System.out.println("ERROR: Data is not of type IVInput");
	    }
	    return 0;
	}
    
    public String getGridControlName()
    {
        return gridControlName;
    }
    
    public void setGridControlName( String gridControlName )
    {
        this.gridControlName = gridControlName;
	}
}
