package com.cytelin.ui.grids;

import com.cytelin.ui.iface.IVSelectionTableModel;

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
public class VSelectionList extends VSelectionListBase
{
    /** 
     * Constructs an empty VSelectionList.
     */
    public VSelectionList()
    {
        // Uses the base constructor, which creates a new VSelectionTableModel.
        super();
    }

    /**
     * Constructs a VSelectionList with the specified data model
     * 
     * @param dataModel the data model to use
     */
    public VSelectionList( IVSelectionTableModel dataModel )
    {
        // The model must implement IVSelectionTableModel, because getSelectedData casts the table
        // model to it.
        super( dataModel );
    }
}
