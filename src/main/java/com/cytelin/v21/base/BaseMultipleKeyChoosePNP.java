/*
 * Choose step for one of several key fields. Only the field flagged as last turns on the delete
 * button and puts a non-null chosen value straight onto the data source; every other case goes to
 * BaseChoosePNP.
 */
package com.cytelin.v21.base;

import com.cytelin.ui.iface.IDataSource;
import com.cytelin.ui.iface.IVPanel;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface.IData;
import uk.co.datafit.system.iface.IInput;
import uk.co.datafit.system.iface.ITransaction;

public class BaseMultipleKeyChoosePNP extends BaseChoosePNP {
	/**
	 * Marks this step as the last key field; it must be set before doInteraction to take effect.
	 */
	private boolean lastKeyField = false;
	public BaseMultipleKeyChoosePNP() {
		setDisableDataField(true);
	}
	public int doInteraction(IInput data, ITransaction transaction) throws VException {
		if (getLastKeyField()) {
			// The delete button setting is only ever switched on here, never off, so it stays on
			// for later calls.
			setEnableDeleteButton(true);
		}
		return super.doInteraction(data, transaction);
	}
	protected boolean setValue(IVPanel panel, IDataSource dataSource, IData value) throws VException {
		// A null value always goes to the parent's setValue, even for the last key field.
		if (getLastKeyField() && value != null) {
			dataSource.setDataObject(value);
			return true;
		}
		return super.setValue(panel, dataSource, value);
	}
	public void setLastKeyField(boolean lastKeyField) {
		this.lastKeyField = lastKeyField;
	}
	public boolean getLastKeyField() {
		return lastKeyField;
	}
}
