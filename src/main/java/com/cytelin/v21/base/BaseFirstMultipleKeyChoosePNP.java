/*
 * For the first of several key fields, clears the data source to an empty record before the parent
 * class applies the chosen value. setValue gets the empty record from the subclass's fetchEmpty,
 * installs it with listeners switched off, then calls BaseMultipleKeyChoosePNP.setValue. A null
 * value skips the clearing step.
 */
package com.cytelin.v21.base;

import com.cytelin.ui.iface.IDataSource;
import com.cytelin.ui.iface.IVPanel;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface.IData;
import uk.co.datafit.system.iface2.IInstanceComponent;

public abstract class BaseFirstMultipleKeyChoosePNP extends BaseMultipleKeyChoosePNP {
	protected boolean setValue(IVPanel panel, IDataSource dataSource, IData value) throws VException {
		if (value != null) {
			IData emptyData = fetchEmpty(panel.getContext());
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
		return super.setValue(panel, dataSource, value);
	}
	/**
	 * Subclasses supply the empty record for the context; returning null makes setValue fail.
	 */
	abstract protected IData fetchEmpty(IInstanceComponent instanceComponent) throws VException;
}
