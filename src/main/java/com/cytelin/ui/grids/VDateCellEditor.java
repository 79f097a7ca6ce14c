package com.cytelin.ui.grids;

/**
 * Implementation of the IVDateCellEditor interface.
 * 
 */

public class VDateCellEditor extends VDateCellEditorBase {
}
