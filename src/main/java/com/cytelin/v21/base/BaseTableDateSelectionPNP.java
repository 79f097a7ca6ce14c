/*
 * Shows a date-picker popup for the grid cell being edited and writes the chosen date back into
 * that cell. doInteraction checks the grid name and reads the editing cell through getValue, using
 * the system date held by the data manager when the cell is empty. It places the popup against the
 * window holding the panel and the active cell editor's component, then passes the result to
 * setValue and destroys the dialog. getValue and setValue both rely on the table's editing row and
 * column, so a cell must be in edit. Each path returns 0.
 */
package com.cytelin.v21.base;

import com.cytelin.ui.iface.IDateSelectionPopup;
import com.cytelin.ui.iface.IVCellEditor;
import com.cytelin.ui.iface.IVEditableGrid;
import com.cytelin.ui.iface.IVInput;
import com.cytelin.ui.iface.IVPanel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.factory2.DataManagerFactory;
import uk.co.datafit.system.factory2.DebugManagerFactory;
import uk.co.datafit.system.factory2.ServiceManagerFactory;
import uk.co.datafit.system.iface.IInput;
import uk.co.datafit.system.iface.ITransaction;
import uk.co.datafit.system.iface2.IDataManager;
import uk.co.datafit.system.iface2.IDebugManager;
import uk.co.datafit.util.LocalDate;

public class BaseTableDateSelectionPNP  extends BasePNP {
    private String gridControlName = null;

    /**
     * Called by transaction manager when the specified transaction is requested.
     */
    public int doInteraction( IInput data, ITransaction transaction ) throws VException {
        // data must be IVInput type
        if ( data instanceof IVInput ) {
            // Get panel from data object
            IVPanel panel = (IVPanel) ((IVInput) data).getPanel();
            if ( panel != null ) {
                // Get debug manager
	            IDebugManager debugManager = DebugManagerFactory.findDebugManager( panel.getContext() );
            
                // Must have gridControlName 
                if ( getGridControlName() == null ) {
                    debugManager.debug( 4, getName(), "gridControlName has not been set" );
                    return 0;
                }

                // Get control from the panel.
                IVEditableGrid editableGrid = (IVEditableGrid) panel.getComponentByName( getGridControlName() );
                if ( editableGrid == null ) {
                    debugManager.debug( 4, getName(), "Control named '" + getGridControlName() + "' cannot be found" );
                    return 0;
                }
                
                // Retrieve a popup object from the service manager
                IDateSelectionPopup dateSelectionPopup = (IDateSelectionPopup) ServiceManagerFactory.findServiceManager( panel.getContext() ).getServiceObject( "DateSelectionPopup" );
                
                Object value = getValue( editableGrid );
                // Only a null or a LocalDate is accepted. Any other cell content has its value and
                // class logged, and the method returns 0 before any popup is created.
                if ( ! ( value == null || value instanceof LocalDate ) ) {
                    debugManager.debug( 4, getName(), "Current cell does not contain a LocalDate object (value = " + value + " class = " + value.getClass() + ")" );
                    return 0;
                }

                // See if a date has been entered, if null, then use current date
                LocalDate date = (LocalDate) value;
                // For an empty cell, the popup opens on the date the data manager holds under
                // "systemData.localDate".
                if ( date == null ) {
		            IDataManager dataManager = DataManagerFactory.findDataManager( panel.getContext() );
		            date = (LocalDate) dataManager.getDataValue( "systemData.localDate" );
		        }
                
    	        // Retrieve the window instance, if there is one
    	        Component comp = panel.getComponent();
    	        Container cont = null;

    	        // The search starts at the panel's own component if it is a Container, and
    	        // otherwise at its parent. It then walks up to the first Window, and window stays
    	        // null when no ancestor is one.
    	        if ( comp instanceof Container )
    	            cont = (Container) comp;
    	        else
    	            cont = comp.getParent();
    	            
    	        while ( cont != null  &&  ! ( cont instanceof Window ) )
    	            cont = cont.getParent();
    	        
    	        Window window = null;
    	        if ( cont instanceof Window )
    	            window = (Window) cont;
    	        
                // Create the dialog
   		        dateSelectionPopup.createDialog( date, window, panel, ((IVCellEditor)editableGrid.getTable().getCellEditor()).getComponent() );
   		       
    	        // Display the popup
   		        dateSelectionPopup.showDialog();
                
    	        // Find the user chosen data value
                LocalDate selectedDate = dateSelectionPopup.getDate();
                
                // The date the popup returns is written back whether or not the user changed it.
                setValue( selectedDate, editableGrid );
       	     
    	        // Destroy the dialog
    	        dateSelectionPopup.destroyDialog();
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

    protected Object getValue( IVEditableGrid grid ) {
    	int row = grid.getTable().getEditingRow();
    	int column = grid.getTable().getEditingColumn();
    	return grid.getTable().getValueAt( row, column );
    }

    protected void setValue( LocalDate value, IVEditableGrid grid ) {
    	int row = grid.getTable().getEditingRow();
    	int column = grid.getTable().getEditingColumn();
    	
    	// The row and column are captured before the edit is cancelled. Cancelling rather than
    	// stopping keeps the editor's text from overwriting the date set through the table, and
    	// editing then restarts on that same cell.
    	grid.getTable().getCellEditor().cancelCellEditing();
    	
    	grid.getTable().setValueAt( value, row, column );
    	
    	// Restart editing at the current cell
    	grid.startEditingAt( row, column );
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
