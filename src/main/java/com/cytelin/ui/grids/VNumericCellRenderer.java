package com.cytelin.ui.grids;

/**
 * A concrete implementation of the base class
 * {@link VNumericCellRendererBase} to enable values
 * entered by the user into numeric fields to be 
 * displayed in grid cells.
 * <p>
 * The class contains methods for setting the number of 
 * integers, the number of decimals and whether the field is
 * signed.
 * <p>
 * Negative values are shown in red and the default is that
 * a plus sign in front of a positive value is not shown.
 * The method {@link VNumericCellRendererBase#setDefaultNegativeColor} 
 * can be used to change the negative color for all numeric cell renderers.
 * The method {@link VNumericCellRendererBase#setShowPositiveSign} 
 * can be used to show a plus sign in front of a positive values in
 * the grid cell.
 * 
 * @see VNumericCellEditor
 * @see VCellRenderer
 * @see VIntegerCellRenderer
 * @see VTextCellRenderer
 * @see VNumericTextField
 */
public class VNumericCellRenderer extends VNumericCellRendererBase
{
}
