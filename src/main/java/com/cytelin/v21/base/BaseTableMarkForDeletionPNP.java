/*
 * Turns a delete action into a toggle of a row's deletion mark, with nothing written or committed.
 */
package com.cytelin.v21.base;

import com.cytelin.ui.iface.IVEditableGrid;
import com.cytelin.ui.iface.IVPanel;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface.IData;

public class BaseTableMarkForDeletionPNP extends BaseTableDeletePNP {

	/**
	 * Marking a row writes nothing, so there is nothing to commit.
	 */
	public BaseTableMarkForDeletionPNP() {
		setCommitDelete(false);
	}

    protected void deleteRow(IVPanel panel, IVEditableGrid grid, int row) {
    	// Flips the mark, so deleting a marked row again unmarks it; repaint shows the change at
    	// once.
    	grid.markRowForDeletion(!grid.isRowMarkedForDeletion(row), row);
    	grid.repaint();
    }


	/**
	 * Always reports success without using rowData.
	 */
	protected boolean delete(IVPanel panel, IData rowData) throws VException {
    	return true;
    }

}
