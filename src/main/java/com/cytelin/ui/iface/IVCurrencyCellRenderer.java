/*
 * A numeric cell renderer for currency that can also be told to show a sign on positive values.
 */
package com.cytelin.ui.iface;

public interface IVCurrencyCellRenderer extends IVCellRenderer, INumericCell {
	public void setShowPositiveSign(boolean pShowPositiveSign);
}
