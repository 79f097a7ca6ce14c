package com.cytelin.ui.grids;

import com.cytelin.ui.iface.IVEditableTableModel;

/**
 * Concrete editable list; all behaviour comes from VEditableListBase.
 */
public class VEditableList extends VEditableListBase {

    /**
     * Default (parameterless) class constructor.
     */
    public VEditableList() {
        super();
    }
    /* end method */

    /*----------------------------------------------------------------------------*/

    /**
     * Class constructor.
     */
    public VEditableList(IVEditableTableModel tableModel) {
        super(tableModel);
    }
    /* end method */

}
