package com.cytelin.ui.grids;

/**
 * A concrete implementation of the base class 
 * (VTextButtonCellEditorBase)to enable editing
 * of text strings in grid cells.
 * 
 * @see VCellEditor
 * @see VNumericButtonCellEditor
 * @see VTextCellEditor
 */
public class VTextButtonCellEditor extends VTextButtonCellEditorBase
{
}
