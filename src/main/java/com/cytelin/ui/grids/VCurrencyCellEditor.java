package com.cytelin.ui.grids;

/**
 * Table cell editor for currency data.
 */
public class VCurrencyCellEditor extends VCurrencyCellEditorBase {
  
}
