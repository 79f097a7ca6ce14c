/*
 * Makes the first column of the grid's current row read-only once that cell holds a value. The
 * grid is looked up on the panel by gridControlName. The cell is left alone when its value is null
 * or only whitespace. The interaction returns 1 whenever the grid name is set, even when no cell
 * was changed, and otherwise logs the problem and returns 0.
 */
package com.cytelin.v21.base;

import com.cytelin.ui.iface.IVEditableDataTableModel;
import com.cytelin.ui.iface.IVEditableGrid;
import com.cytelin.ui.iface.IVInput;
import com.cytelin.ui.iface.IVPanel;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface.IInput;
import uk.co.datafit.system.iface.ITransaction;

public class BaseSetFirstGridColumnNonEditablePNP extends BasePNP {
    private String gridControlName = null;

    public BaseSetFirstGridColumnNonEditablePNP() {
        super();
    }

    public void setGridControlName (String gridControlName){
        this.gridControlName=gridControlName;
    }

    public String getGridControlName (){
        return gridControlName;
    }


    public int doInteraction(IInput data,ITransaction transaction) throws VException {
        if ( data instanceof IVInput ) {
            IVPanel panel = (IVPanel)((IVInput)data).getPanel();
            if ( panel != null ) {
                if ( gridControlName != null ) {
                    // The grid lookup result is not checked for null, so gridControlName must name
                    // an existing editable grid.
                    IVEditableGrid grid = (IVEditableGrid)panel.getComponentByName(gridControlName);
                    IVEditableDataTableModel model = (IVEditableDataTableModel)grid.getModel();
                    // The current selection gives the row; column 0 is always the cell that is
                    // checked and locked.
                    int row = grid.getCurSel();
                    Object columnData = model.getValueAt(row,0);
                    // For example, a value of "  " trims to length 0 and stays editable, while
                    // "A1" makes cell (row, 0) non-editable.
                    if ( columnData != null && columnData.toString().trim().length() != 0 ) {
                        model.setEditableCell(false,row,0);
                    }
                    return 1;
                } else {
                    debug(4,getName(),"gridControlName has not been set");
                }
            } else {
                debug(4,getName(),"panel is null");
            }
        } else {
            debug(4,getName(),"data not an instance of IVInput");
        }
        return 0;
    }
}
