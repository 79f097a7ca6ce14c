package com.cytelin.ui.grids;

/**
 * Implementation of the IVDateCellRenderer interface.
 * 
 */

public class VDateCellRenderer extends VDateCellRendererBase {
}
