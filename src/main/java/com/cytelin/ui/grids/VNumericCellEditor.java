package com.cytelin.ui.grids;

/**
 * A concrete implementation of the base class 
 * (VNumericCellEditorBase)to enable editing
 * of numeric data in grid cells.
 * <p>
 * The numeric  value in the cell is entered in 
 * a 
 * {@link com.cytelin.ui.controls.VNumericTextField}
 * object.
 * <p>
 * The class contains methods for setting the number 
 * of integers allowed, number of decimals, whether 
 * the field is signed and the maximum and minimum 
 * valid values allowed in the field.
 * 
 * @see VNumericCellRenderer
 * @see VCellEditor
 * @see VIntegerCellEditor
 * @see VTextCellEditor
 * @see VNumericTextField
 */
public class VNumericCellEditor extends VNumericCellEditorBase
{
}
