/*
 * For the first of several key fields, clears the data source to an empty record before the parent
 * class sets the value. setValue gets the empty record from the subclass's fetchEmpty, swaps it in
 * with listeners switched off, then calls BaseMultipleKeySetPNP.setValue. A null value skips the
 * clearing step.
 */
package com.cytelin.v21.base;

import com.cytelin.ui.iface.IDataSource;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface.IData;
import uk.co.datafit.system.iface2.IInstanceComponent;

public abstract class BaseFirstMultipleKeySetPNP extends BaseMultipleKeySetPNP {
	protected boolean setValue(IInstanceComponent instanceComponent, IDataSource dataSource, IData value) throws VException {
		if (value != null) {
			IData emptyData = fetchEmpty(instanceComponent);
			// Without an empty record setValue returns false and leaves the data source untouched.
			if (emptyData==null) {
				debugManager.debug(4,getName(),"Empty record could not be fetched");
				return false;
			}
			// Replace the data object without notifying listeners
			dataSource.setListenersEnabled(false);
			dataSource.setDataObject(emptyData);
			dataSource.setListenersEnabled(true);
		}
		return super.setValue(instanceComponent, dataSource, value);
	}
	abstract protected IData fetchEmpty(IInstanceComponent instanceComponent) throws VException;
}
