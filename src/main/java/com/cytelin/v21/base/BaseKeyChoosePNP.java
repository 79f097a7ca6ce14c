package com.cytelin.v21.base;

import com.cytelin.ui.iface.IDataSource;
import com.cytelin.ui.iface.IVPanel;

import uk.co.datafit.system.iface.IData;

/**
 * Sets the current record on the knowledge source so that it is known.
 */

public class BaseKeyChoosePNP extends BaseChoosePNP {
	/**
	 * A single key chooses the whole record, so the field is disabled and deletion enabled.
	 */
	public BaseKeyChoosePNP() {
		setDisableDataField(true);
		setEnableDeleteButton(true);
	}
	/**
	 * Puts the chosen value, null included, directly on the data source.
	 */
	protected boolean setValue(IVPanel panel, IDataSource dataSource, IData value) {
		dataSource.setDataObject(value);
		return true;
	}
}
