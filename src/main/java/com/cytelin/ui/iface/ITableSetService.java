/*
 * A support service that sets a value at a row and column of an editable grid for a panel, and
 * returns a boolean.
 */
package com.cytelin.ui.iface;

import uk.co.datafit.system.iface.ISupport;

public interface ITableSetService extends ISupport
{
	public boolean setValueAt(int row, int column, Object type, IVEditableGrid table, IVPanel panel);
}
