/*
 * Set step for one of several key fields. Only the field flagged as last turns on the delete
 * button and puts a non-null value straight onto the data source; every other case goes to
 * BaseSetPNP. The data field is disabled for every instance.
 */
package com.cytelin.v21.base;

import com.cytelin.ui.iface.IDataSource;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface.IData;
import uk.co.datafit.system.iface.IInput;
import uk.co.datafit.system.iface.ITransaction;
import uk.co.datafit.system.iface2.IInstanceComponent;

public abstract class BaseMultipleKeySetPNP extends BaseSetPNP {
	/**
	 * Marks this step as the last key field; it must be set before doInteraction to take effect.
	 */
	private boolean lastKeyField = false;
	public BaseMultipleKeySetPNP() {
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
	protected boolean setValue(IInstanceComponent instanceComponent, IDataSource dataSource, IData value) throws VException {
		// A null value always goes to the parent's setValue, even for the last key field.
		if (getLastKeyField() && value != null) {
			dataSource.setDataObject(value);
			return true;
		}
		return super.setValue(instanceComponent, dataSource, value);
	}
	public void setLastKeyField(boolean lastKeyField) {
		this.lastKeyField = lastKeyField;
	}
	public boolean getLastKeyField() {
		return lastKeyField;
	}
}
