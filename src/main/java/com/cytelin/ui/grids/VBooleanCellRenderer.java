package com.cytelin.ui.grids;

/**
 * Table cell renderer for checkbox type boolean data.
 */
public class VBooleanCellRenderer extends VBooleanCellRendererBase {
  
}
