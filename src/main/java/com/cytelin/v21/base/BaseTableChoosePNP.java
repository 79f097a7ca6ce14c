/*
 * Opens a lookup popup for the grid cell being edited and writes the record the user picks into
 * one field of that grid row. doInteraction checks the configured names, finds the grid and the
 * window that holds the panel, and builds the dialog. It then fills the lookup in one of two ways:
 * a full array from fetchAll, or a fresh business object with an optional group fetcher. The
 * protected methods getStartingSelection, findStartingBusinessObject, fetchAll, setValue and
 * customiseLookupDialog are the steps a subclass can override. doInteraction returns 1 when
 * entries were shown, EMPTY when there were none, and 0 for bad input, missing configuration or a
 * VException.
 */
package com.cytelin.v21.base;

import com.cytelin.ui.iface.ILookup;
import com.cytelin.ui.iface.ILookupGroupFetcher;
import com.cytelin.ui.iface.IVEditableDataTableModel;
import com.cytelin.ui.iface.IVEditableGrid;
import com.cytelin.ui.iface.IVInput;
import com.cytelin.ui.iface.IVPanel;
import com.cytelin.v21.bobject.BusinessObjectManagerFactory;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.factory2.DebugManagerFactory;
import uk.co.datafit.system.factory2.ServiceManagerFactory;
import uk.co.datafit.system.iface.IData;
import uk.co.datafit.system.iface.IInput;
import uk.co.datafit.system.iface.ITransaction;
import uk.co.datafit.system.iface2.IBusinessObject;
import uk.co.datafit.system.iface2.IDebugManager;

/**
 * Process definition for opening the lookup popup during editable grid cell editing.
 */
public class BaseTableChoosePNP extends BasePNP {

    /**
     * The first four names are required: doInteraction logs at debug level 4 and returns 0 if any
     * is null. formatName is also used for the header set, as formatName followed by "Header", and
     * as the display format in showDataList.
     */
    private String gridControlName = null;
    private String formatName = null;
	private String fieldName = null;
	private String businessObjectName = null;
	/**
	 * This name is optional: when it is null, the grouped path passes a null fetcher to the lookup
	 * rather than failing.
	 */
	private String lookupGroupFetcherName = null;

	protected IDebugManager debugManager;
    /**
     * This return code means the lookup had no entries, as distinct from 1 (entries shown) and 0
     * (failure or missing configuration).
     */
    protected final static int EMPTY = 2;
	/**
	 * This is true by default, so records go to the lookup as a business object plus an optional
	 * group fetcher. When false, fetchAll loads every record up front through rawFetchAll.
	 */
	private boolean fetchByGroup = true;
    /**
     * The panel is kept in a field and replaced on each call, so overridden hooks that run during
     * doInteraction see the panel of the current interaction.
     */
    protected IVPanel panel = null;
	
	/**
	 * PNP entry point. 
	 */
	public int doInteraction(IInput data, ITransaction transaction)	throws VException {
		
		// data must be IVInput type
	    if ( data instanceof IVInput )
	    {
	        // Get panel from data object
	        panel = (IVPanel) ((IVInput) data).getPanel();
	        // A null panel skips everything and falls through to the final return 0 without
	        // logging.
	        if ( panel != null )
	        {
	            // Get debug manager
		        debugManager = DebugManagerFactory.findDebugManager( panel.getContext() );
	            
		        // Must have gridControlName 
	            if ( getGridControlName() == null ) {
	                debugManager.debug( 4, getName(), "gridControlName has not been set" );
	                return 0;
	            }

	            // Must have formatName 
	            if ( getFormatName() == null ) {
	                debugManager.debug( 4, getName(), "formatName has not been set" );
	                return 0;
	            }

	            // Must have fieldName 
	            if ( getFieldName() == null ) {
	                debugManager.debug( 4, getName(), "fieldName has not been set" );
	                return 0;
	            }

	            // Must have businessObjectName 
	            if ( getBusinessObjectName() == null ) {
	                debugManager.debug( 4, getName(), "businessObjectName has not been set" );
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

    	        // Find the window containing the panel
    	        Component comp = panel.getComponent();
    	        Container cont = null;

    	        // The search starts at the panel's own component if it is a Container, and
    	        // otherwise at its parent. It then walks up the parents until it reaches a Window,
    	        // and window stays null when no ancestor is one.
    	        if ( comp instanceof Container )
    	            cont = (Container) comp;
    	        else
    	            cont = comp.getParent();
    	            
    	        while ( cont != null  &&  ! ( cont instanceof Window ) )
    	            cont = cont.getParent();
    	        
    	        Window window = null;
    	        if ( cont instanceof Window )
    	            window = (Window) cont;
    	        
    	        // Retrieve a lookup object from the service manager
                ILookup lookup = (ILookup) ServiceManagerFactory.findServiceManager( panel.getContext() ).getServiceObject( "Lookup" );
    	        // Only the exact property value "false" (the default is "true") anchors the dialog
    	        // to the grid's component and records "inputField" as "grid" in the panel data.
    	        // Any other value uses the plain overload.
    	        if ( panel.getApplicationProperties().getProperty( "lookups.centre", "true" ).equals( "false" ) ) {
                    IVEditableGrid inputField = (IVEditableGrid) panel.getComponentByName( getGridControlName() );
                    if ( inputField == null ) {
                        debugManager.debug( 4, getName(), "Control named '" + getGridControlName() + "' cannot be found" );
                        return 0;
                    }
                    
                    panel.putIntoDataHashtable( "inputField", "grid" );
                    lookup.createDialog( window, panel, inputField.getComponent() );
                }
                else
                    lookup.createDialog( window, panel );
                
                // Allow clients to override this method.
    	        customiseLookupDialog( lookup, panel );
    	        
    	        // Set lookup headers from the format name
    	        lookup.setHeaders( getFormatName() + "Header" );	
    	        
    	        // Once the dialog exists, the finally block destroys it on every exit from this
    	        // try, including the early return when a fetcher is missing. A VException from
    	        // fetching, the hooks or showDataList is logged and gives 0.
    	        try {
                    boolean entriesExist = true;
                    // If the fetch by group is not set
                    if ( ! fetchByGroup ) {
                        // Fetch complete list of values
                        IData[] results = fetchAll( panel, grid );
                        // A null array (fetchAll could not create the business object) is treated
                        // the same as an empty one and ends in EMPTY.
                        if ( results != null && results.length > 0 ) {
                            // Get the starting selection index
                            int sel = getStartingSelection( panel, grid, results );
                            // Send completed list to popup and how to display them
                            lookup.showDataList( results, getFormatName(), sel );
                        }
                        else {
                            entriesExist = false;
                        }
                    }
                    else {
                        // Use the lookup group fetcher as specified
                        ILookupGroupFetcher lookupGroupFetcher = null;
                        // A configured fetcher name that the service manager cannot resolve
                        // returns 0 rather than silently falling back to a null fetcher.
                        if ( lookupGroupFetcherName != null ) {
                            lookupGroupFetcher = (ILookupGroupFetcher) ServiceManagerFactory.findServiceManager( panel.getContext() ).getServiceObject( lookupGroupFetcherName );
                            if ( lookupGroupFetcher == null ) {
                                debugManager.debug( 4, getName(), "Lookup Group fetcher named " + lookupGroupFetcherName + " could not be found" );
                                return 0;
                            }
                        }
                        
                        // Create a new business object of the specified name
                        IBusinessObject businessObject = BusinessObjectManagerFactory.findBusinessObjectManager( panel.getContext() ).newBusinessObject( getBusinessObjectName() );

    		            // Find starting record from grid field
    		            IBusinessObject startingBusinessObject = findStartingBusinessObject( panel, grid, businessObject );
                        
      		            // Pass businessObject and lookupGroupFetcher to the lookup.showDataList
                        entriesExist = lookup.showDataList( businessObject, lookupGroupFetcher, getFormatName(), startingBusinessObject );
                    }
                    
                    // 1 is returned whenever entries existed, even if the user closed the lookup
                    // without choosing; a null selection only skips the write.
                    if ( entriesExist ) {
                        // Find the user chosen data value
                        IData value = lookup.getSelectedData();
                        if ( value != null ) {
                            // Set the new value
                            setValue( value, grid, model );
                        }
                        return 1;
                    }
                    else {
                        log.logError( "BaseTableChoosePNP.doInteraction No results can be found" );
                        return EMPTY;
                    }
                }
    	        catch ( VException ve ) {
    	            log.logError( "BaseTableChoosePNP.doInteraction Error occurred during fetchAll", ve );
    	            return 0;
    	        }
    	        finally {
    	            lookup.destroyDialog();
    	        }
            
	        }
	    } 

	    return 0;
	}

    /**
     * The default selects the first element of results. An override returns an index into the same
     * array, which is passed to showDataList.
     */
    protected int getStartingSelection( IVPanel panel, IVEditableGrid grid, IData[] results ) {
        return 0;
    }

    /**
     * The text currently in the active cell editor is used as a partial key. For example, an
     * editor holding "AB" starts the lookup at fetchPartial("AB"), and an empty editor value gives
     * a null start. A cell editor must be active, because getCellEditor is dereferenced directly.
     */
    protected IBusinessObject findStartingBusinessObject( IVPanel panel, IVEditableGrid grid, IBusinessObject businessObject ) throws VException {
        Object value = grid.getTable().getCellEditor().getCellEditorValue();
        if ( value != null ) {
            return businessObject.fetchPartial( value.toString() );
        }
        return null;
	}
    
    /**
     * When the business object manager returns null for the name, this logs the fact and returns
     * null, which doInteraction then treats as no entries.
     */
    protected IData[] fetchAll( IVPanel panel, IVEditableGrid grid ) throws VException {
        // Create a new business object of the specified name
        IBusinessObject businessObject = BusinessObjectManagerFactory.findBusinessObjectManager( panel.getContext() ).newBusinessObject( getBusinessObjectName() );
        
        if ( businessObject != null ) {
            return businessObject.rawFetchAll();
        }
        
        debugManager.debug( 4, getName(), "'" + getBusinessObjectName() + "' could not be found" );
        
        return null;
    }

	/**
	 * Update the table model and grid with the selected value.
	 */
	protected void setValue( IData value, IVEditableGrid grid, IVEditableDataTableModel model ) {

        // Get current editor value and cancel it
    	int row = grid.getTable().getEditingRow();
    	// The editing row and column are read before the edit is cancelled, because cancelling
    	// ends the edit that they describe.
    	int column = grid.getTable().getEditingColumn();
    	
    	// Cancelling rather than stopping discards whatever was typed, so the editor cannot write
    	// over the field value set below. Editing then restarts at the same cell so the new value
    	// is shown.
    	grid.getTable().getCellEditor().cancelCellEditing();
    	
        // Get row data
        IData data = model.getRowData( row );
        // Set field value
        data.setValue( getFieldName(), value );
    	
        // Restart editing at current position
        grid.startEditingAt( row, column );

        // Check mandatory list
        grid.getMandatoryList().checkMandatoryList();
	}
	
	public String getGridControlName()
	{
	    return gridControlName;
	}
	
	public void setGridControlName( String gridControlName )
	{
	    this.gridControlName = gridControlName;
	}

	public String getFormatName()
	{
	    return formatName;
	}
	
	public void setFormatName( String formatName )
	{
	    this.formatName = formatName;
	}

	public String getFieldName()
	{
	    return fieldName;
	}
	
	public void setFieldName( String fieldName )
	{
	    this.fieldName = fieldName;
	}

	public String getBusinessObjectName()
	{
	    return businessObjectName;
	}
	
	public void setBusinessObjectName( String businessObjectName )
	{
	    this.businessObjectName = businessObjectName;
	}

	
	
    public String 	getLookupGroupFetcherName() {
        return lookupGroupFetcherName;
    }

    public void 	setLookupGroupFetcherName(String lookupGroupFetcherName) {
        this.lookupGroupFetcherName = lookupGroupFetcherName;
    }

    /**
     * Passing false switches doInteraction to the fetchAll and getStartingSelection path, and the
     * group fetcher name is then ignored.
     */
    public void 	setFetchByGroup( boolean fetchByGroup ) {
        this.fetchByGroup = fetchByGroup;
	}
	
	public boolean getFetchByGroup() {
	    return fetchByGroup;
	}

    /**
     * This hook runs after the dialog is created and before the headers are set, so an override
     * can adjust the lookup before any data is shown.
     */
    protected void customiseLookupDialog( ILookup lookup, IVPanel panel ) {
        // Do nothing (this is used by clients to override ILookup methods).
    }
}
