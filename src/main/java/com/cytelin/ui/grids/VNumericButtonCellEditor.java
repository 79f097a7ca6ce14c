package com.cytelin.ui.grids;

/**
 * Numeric button cell editor
 */
public class VNumericButtonCellEditor extends VNumericButtonCellEditorBase
{

    /**
     * Create VNumericButtonCellEditor 
     */
    public VNumericButtonCellEditor()
    {
        // Concrete numeric editor using VNumericButtonCellEditorBase unchanged.
        super();
    }


}
