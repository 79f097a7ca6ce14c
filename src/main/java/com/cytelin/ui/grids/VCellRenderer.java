package com.cytelin.ui.grids;

/**
 * Table cell renderer for text data.
 */
public class VCellRenderer extends VCellRendererBase {

}
