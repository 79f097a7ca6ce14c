/*
 * Appends a new, empty business object as a row of a named editable grid on a panel. fetchEmpty
 * creates the object by businessObjectName, and the populateEmptyData hook can fill it before the
 * grid's active editor is closed and the row is added. Key columns, set as one index or a
 * comma-separated list, become editable in the new row, and editing starts in the first one.
 * Otherwise the new row is simply selected. The delete button is enabled when the grid has one
 * row, the grid's mandatory-field check runs, and a VException is logged and shown in a non-fatal
 * message box.
 */
package com.cytelin.v21.base;

import com.cytelin.ui.base.VDataWrapper;
import com.cytelin.ui.iface.IMessageBox;
import com.cytelin.ui.iface.IVButton;
import com.cytelin.ui.iface.IVEditableDataTableModel;
import com.cytelin.ui.iface.IVEditableGrid;
import com.cytelin.ui.iface.IVInput;
import com.cytelin.ui.iface.IVPanel;
import com.cytelin.v21.bobject.BusinessObjectManagerFactory;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.factory2.ServiceManagerFactory;
import uk.co.datafit.system.iface.IData;
import uk.co.datafit.system.iface.IInput;
import uk.co.datafit.system.iface.ITransaction;
import uk.co.datafit.system.iface2.IBusinessObject;
import uk.co.datafit.system.iface2.IInstanceComponent;

public class BaseTableAddPNP extends BasePNP {
    private String gridControlName = null;
    private String businessObjectName = null;
    private String deleteButtonName = "btnDelete";
    private boolean useGridDeleteButton = true;
    /**
     * Holds Integer column indexes; an empty vector means no key columns, so the new row is
     * selected rather than edited.
     */
    private Vector keyColumns = new Vector();

    /**
     * Returns 1 after the row is added and the follow-up steps finish, and 0 for every setup error
     * or handled exception.
     */
    public int doInteraction(IInput data,ITransaction transaction) throws VException {
        if ( data instanceof IVInput ) {
            IVPanel panel = (IVPanel)((IVInput)data).getPanel();
            if ( panel != null ) {
                if ( getGridControlName() == null ) {
                    log.logError(getName() + " gridControlName has not been set");
                    return 0;
                }
                if(getBusinessObjectName() == null) {
                	log.logTrace(getName() + " businessObjectName has not been set");
					return 0;
                }
                try {
                    // The empty record is created and populated before the grid lookup, so a
                    // missing grid is only found after the object exists.
                    IData data2 = fetchEmpty(panel.getContext());
                    if(data2 == null) {
                        log.logError(getName() + " Empty record could not be fetched");
                        return 0;
                    }
                    populateEmptyData(data2,panel);

                    IVEditableGrid grid = (IVEditableGrid)panel.getComponentByName(getGridControlName());
                    if(grid == null) {
                        log.logError(getName() + " Grid control named " + getGridControlName() + " could not be found");
                        return 0;
                    }
                    // Closing the active editor first means a cell being edited is not left open
                    // while the model changes; if it cannot be closed, nothing is added.
                    if(!grid.deactivateActiveEditor()) {
                        log.logError(getName() + " Current editor in grid could not be deactivated");
                        return 0;
                    }
                    IVEditableDataTableModel gridData = (IVEditableDataTableModel)grid.getModel();
                    gridData.addRow(data2);
					// addRow appends, so getRowCount()-1 is the new row, e.g. 3 rows before the
					// add gives index 3.
					grid.scrollCellToView(gridData.getRowCount()-1,0);
                    panel.updateUI();
                    grid.updateUI();
                    // onSuccess runs before key-column setup and button changes, so a subclass
                    // sees the row just after it is added.
                    onSuccess(data2,panel,grid,gridData,grid.nrRows()-1);
                    if ( keyColumns.size() > 0 ) {
                        Enumeration columns = keyColumns.elements();
                        while ( columns.hasMoreElements() ) {
                            int column = ((Integer)columns.nextElement()).intValue();
                            // Only the new row's key cells are made editable; other rows are left
                            // as they are.
                            gridData.setEditableCell(true,gridData.getRowCount()-1,column);
                        }
                        grid.requestFocus();
						// Editing starts in the first listed key column, e.g. "2,5" starts at
						// column 2.
						grid.delayedStartEditingAt(gridData.getRowCount()-1,((Integer)keyColumns.elementAt(0)).intValue());
                    } else {
                        grid.setCurSel(gridData.getRowCount()-1);
                    }
                    // The button is only enabled when nrRows reports exactly one row after the
                    // add, since larger grids are not handled here.
                    if(grid.nrRows() == 1) {
                        if(useGridDeleteButton) {
                          grid.getDeleteButton().setEnabled(true);
                        } else {
                            IVButton deleteBtn = (IVButton)panel.getComponentByName(getDeleteButtonName());
                            if ( deleteBtn == null ) {
                                log.logError(getName() + " Delete button named " + getDeleteButtonName() + " could not be found");
                            } else {
                                deleteBtn.setEnabled(true);
                            }
                        }
                    }
                    // The mandatory-field check runs after the row and its editable cells are in
                    // place.
                    grid.getMandatoryList().checkMandatoryList();
                    return 1;            
                } catch (VException ve) {
                    String message = "Error occurred while adding new row";
                    log.logError(getName() + " " + message,ve);
                    IMessageBox messageBox = (IMessageBox)ServiceManagerFactory.findServiceManager(panel.getContext()).getServiceObject("MessageBox");
                    messageBox.showMessage("Exception",new VDataWrapper(message,ve.getMessage()),IMessageBox.NONFATAL_DIALOG,panel.getComponent());
                }
            } else {
                log.logError(getName() + " No panel in input data");
            }
        } else {
            log.logError(getName() + " Data is not of type IVInput");
        }
        return 0;
    }

    protected void populateEmptyData(IData data,IVPanel panel) throws VException {
    }

    public void onSuccess(IData data2,IVPanel panel,IVEditableGrid grid,IVEditableDataTableModel gridData,int rowNumber) throws VException {
    }

    /**
     * Returns null when the business object manager gives no object for the name; doInteraction
     * then logs and returns 0.
     */
    protected IData fetchEmpty(IInstanceComponent instanceComponent) throws VException {
        IBusinessObject businessObject = BusinessObjectManagerFactory.findBusinessObjectManager(instanceComponent).newBusinessObject(getBusinessObjectName());
        if(businessObject != null) {
            return (IData)businessObject;
        } else {
            log.logError(getName() + " '" + getBusinessObjectName() + "' could not be found");
            return null;
        }
    }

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

    /**
     * Returns the first key column, or -1 when none are set.
     */
    public int getKeyColumn() {
        if ( keyColumns != null && keyColumns.size() > 0 ) {
            return ((Integer)keyColumns.elementAt(0)).intValue();
        }
        return -1;
    }
    
    /**
     * Replaces any existing list with this single column.
     */
    public void setKeyColumn(int keyColumn) {
        keyColumns = new Vector();
        keyColumns.addElement( new Integer(keyColumn) );
    }

    /**
     * Joins the columns with commas, e.g. [2, 5] gives "2,5"; with no columns it returns null, not
     * an empty string.
     */
    public String getKeyColumns() {
        if ( keyColumns != null && keyColumns.size() > 0 ) {
            String text = ((Integer)keyColumns.elementAt(0)).toString();
            Enumeration columns = keyColumns.elements();
            columns.nextElement();
            while ( columns.hasMoreElements() ) {
                text += "," + columns.nextElement();
            }
            return text;
        }
        return null;
    }

    /**
     * Tokens are not trimmed, so "1, 3" stores only 1, because " 3" does not parse. Bad tokens are
     * logged and skipped, and a null string leaves the list empty.
     */
    public void setKeyColumns(String keyColumnsString) {
        keyColumns = new Vector();
        if ( keyColumnsString != null ) {
            StringTokenizer tokens = new StringTokenizer(keyColumnsString,",");
            while ( tokens.hasMoreTokens() ) {
                try {
                    Integer column = new Integer(tokens.nextToken());
                    keyColumns.addElement(column);
                } catch (NumberFormatException nfe ) {
                    log.logError(getName() + " Error occurred while deciphering '" + keyColumnsString + 
                                 "' as a comma deliminated list of integers: ",nfe);
                }
            }
        }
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
