package com.cytelin.ui.grids;

/**
 * Text button cell editor with image file look-up functionality
*/

public class VImageButtonCellEditor extends VImageButtonCellEditorBase
{   
   
    /** Creates new VImageButtonCellEditor */
    
    public VImageButtonCellEditor()
    {
        
    }
    
}
