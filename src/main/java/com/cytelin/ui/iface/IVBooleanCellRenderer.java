package com.cytelin.ui.iface;

/*
 * IVBooleanCellRenderer is a marker interface used to 
 * determine how to render the cell for boolean data.
 */

public interface IVBooleanCellRenderer extends IVCellRenderer
{

}
