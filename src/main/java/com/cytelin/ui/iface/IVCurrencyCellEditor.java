/*
 * Marks a cell editor for currency values by joining the cell editor and numeric editor contracts;
 * it adds no members.
 */
package com.cytelin.ui.iface;

public interface IVCurrencyCellEditor extends IVCellEditor, INumericEditor {

}
