package com.cytelin.ui.grids;

/**
 * Implementation of the IVCurrencyCellRenderer interface.
 * 
 */

public class VCurrencyCellRenderer extends VCurrencyCellRendererBase {
}
