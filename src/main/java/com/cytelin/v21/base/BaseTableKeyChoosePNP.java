package com.cytelin.v21.base;

import com.cytelin.ui.iface.IVEditableDataTableModel;
import com.cytelin.ui.iface.IVEditableGrid;

import uk.co.datafit.system.iface.IData;

public class BaseTableKeyChoosePNP extends BaseTableChoosePNP {

	/**
	 * Replaces the data of the row being edited with the chosen value and
	 * restarts editing at the same cell.
	 */
	protected void setValue(IData value, IVEditableGrid grid, IVEditableDataTableModel model) {
		int row;
		int column;
		
		// Row and column are read before editing is cancelled, since after cancelling the table no
		// longer reports an editing cell.
		row = grid.getTable().getEditingRow();
		column = grid.getTable().getEditingColumn();
		
		// Cancelling discards the editor value so it cannot overwrite the row data set next; this
		// assumes a cell is being edited, or getCellEditor returns null.
		grid.getTable().getCellEditor().cancelCellEditing();

		model.setRowData(value, row);

		grid.startEditingAt(row, column);

	}

}
