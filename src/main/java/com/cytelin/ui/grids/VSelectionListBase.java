package com.cytelin.ui.grids;

import com.cytelin.ui.iface.IVSelectionList;
import com.cytelin.ui.iface.IVSelectionTableModel;

import java.util.EventObject;
import java.util.Vector;

import uk.co.datafit.system.iface.IData;

/**
 *  A read-only list based on {@link VEditableList}
 *  whose cells cannot be edited.
 *  <p>
 *  The selected or highlighted row in the grid
 *  can be found by calling
 *  {@link com.cytelin.ui.iface.IVSelectionList#getSelectedData()}
 *  which will return the IData object contained in the
 *  selected row of the grid.
 *  <p>
 *  Arrays of IData or Vector objects are shown through
 *  a {@link com.cytelin.ui.iface.IVSelectionTableModel}
 *  object.
 * 
 * @see VEditableList
 * @see com.cytelin.ui.iface.IVSelectionList
*/
public class VSelectionListBase extends VEditableList implements IVSelectionList
{
    /**
     * Constructs an empty VSelectionList
     */
    public VSelectionListBase()
    {
        this( new VSelectionTableModel() );
    }

    /**
     * Constructs a VSelectionList with the specified data model 
     * 
     * @param dataModel the data model to use
     * @see com.cytelin.ui.iface.IVSelectionTableModel
     */
    public VSelectionListBase( IVSelectionTableModel dataModel )
    {
        super( dataModel );
        // Read-only lists still show a select button.
        setSelectButtonRequired(true);
    }

    /**
     * False so that cells are not drawn as editable.
     */
    protected boolean getShowEditableness()
    {
        return false;
    }

/**
 * Returns the data object shown at the selected row on screen,
 * taken from the model's records array or, failing that, its records vector.
 *
 * @return the data object in the selected row, or null if there is none
 */
    public IData getSelectedData()
    {
        // The view row is used directly as the record index, so sorting or filtering the table
        // would pick the wrong record.
        IVSelectionTableModel gridModel = (IVSelectionTableModel)getTable().getModel();
        int curRow = getTable().getSelectedRow();

        if( curRow < 0 )
            return null;

        // The array is checked before the vector, matching the order used by getRowCount; an index
        // out of range gives null.
        if(gridModel.getRecords() != null && gridModel.getRecords().length > curRow)
            return gridModel.getRecords()[curRow];
        else if(gridModel.getRecordsVector() != null && gridModel.getRecordsVector().size() > curRow)
            return (IData)gridModel.getRecordsVector().elementAt(curRow);
        else
            return null;
    }

/**
 * Sets the data contained in an array into the grid's data model
 *
 * @param data the data to be displayed
 * @param dataFormat the name of the format for display
 */
    public void showDataList(IData[] data, String dataFormat)
    {
        IVSelectionTableModel gridModel = (IVSelectionTableModel)getTable().getModel();
        gridModel.showDataList(data, dataFormat);
    }

/**
 * Sets data contained in two arrays into a grid's data model
 *
 * @param data1 the first set of data
 * @param dataFormat1 the name of the format for display 1
 * @param data2 the second set of data
 * @param dataFormat2 the name of the format for display 2
 */
    public void showDataList(IData[] data1, String dataFormat1, IData[] data2, String dataFormat2)
    {
        IVSelectionTableModel gridModel = (IVSelectionTableModel)getTable().getModel();
        gridModel.showDataList(data1, dataFormat1, data2, dataFormat2);
    }
/**
 * Sets the data contained in a vector into the grid's data model
 *
 * @param dataVector the data to be displayed
 * @param dataFormat the name of the format for display
 */
    public void showDataList(Vector dataVector, String dataFormat)
    {
        IVSelectionTableModel gridModel = (IVSelectionTableModel)getTable().getModel();
        gridModel.showDataList(dataVector, dataFormat);
    }

    /**
     * Always refuses editing, whatever the row, column or event.
     */
    public boolean editTableCellAt(int row, int col, EventObject evt)
    {
        return false;
    }
}
