/*
 * Set step for a key field: the constructor turns on disabling of the data field and enabling of
 * the delete button, and setValue puts the value straight onto the data source and always returns
 * true.
 */
package com.cytelin.v21.base;

import com.cytelin.ui.iface.IDataSource;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface.IData;
import uk.co.datafit.system.iface2.IInstanceComponent;

public abstract class BaseKeySetPNP extends BaseSetPNP {
	public BaseKeySetPNP() {
		setDisableDataField(true);
		setEnableDeleteButton(true);
	}
	protected boolean setValue(IInstanceComponent instanceComponent, IDataSource dataSource, IData value) throws VException {
		dataSource.setDataObject(value);
		return true;
	}
}
