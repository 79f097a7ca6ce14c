package com.cytelin.v21.base;

import com.cytelin.ui.iface.IVEditableDataTableModel;
import com.cytelin.ui.iface.IVEditableGrid;

import uk.co.datafit.system.iface.IData;

public abstract class BaseTableKeySetService extends BaseTableSetService {

	/**
	 * Replaces the whole row's data with the given value if it should be updated.
	 */
	protected void setValue(int row, int column, IData value, IVEditableGrid grid, IVEditableDataTableModel model) {
		IData data;
		
		// Current row data is passed to the subclass so it can decide whether the chosen value
		// differs; the column is not used because the whole row is replaced.
		data = model.getRowData(row);

		if (shouldDataBeUpdated(value, data)) {
			model.setRowData(value, row);
		}
	
	}

}
