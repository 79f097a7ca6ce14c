/*
 * Fills the panel's data source with a record built by the subclass's create hook and reports a
 * result code. doInteraction stores the transaction and panel in fields before calling create, so
 * create can read them. It returns 1 when a record was installed, INVALID (2) when create returns
 * null, and 0 for a VException, a missing panel or an input that is not an IVInput.
 */
package com.cytelin.v21.base;

import com.cytelin.ui.iface.IDataSource;
import com.cytelin.ui.iface.IVInput;
import com.cytelin.ui.iface.IVPanel;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.factory2.DebugManagerFactory;
import uk.co.datafit.system.iface.IData;
import uk.co.datafit.system.iface.IInput;
import uk.co.datafit.system.iface.ITransaction;
import uk.co.datafit.system.iface2.IDebugManager;
import uk.co.datafit.system.iface2.IInstanceComponent;

public abstract class BaseInitPNP extends BasePNP {
	private String controlName = null;
	/**
	 * Result code returned by doInteraction when create yields null; the data source is then left
	 * unchanged.
	 */
	protected static final int INVALID = 2;
	protected static final int EMPTY = 3;
	protected IDebugManager debugManager;
	protected IVPanel panel = null;
	/**
	 * Transaction of the current call, stored before the input is checked so that subclasses can
	 * reach it during create.
	 */
	protected ITransaction transaction = null;
	public int doInteraction(IInput data, ITransaction transaction) throws VException {
		this.transaction = transaction;
		if (data instanceof IVInput) {
			panel = (IVPanel)((IVInput)data).getPanel();
			if (panel != null) {
				debugManager = DebugManagerFactory.findDebugManager(panel.getContext());
				IDataSource dataSource = panel.getDataSource();
				try {
					IData dataValue = create(dataSource,panel.getContext());
					if (dataValue == null) return INVALID;
					dataSource.setDataObject(dataValue);
					return 1;
				}
				catch(VException ve) {
					// A VException from create is logged at level 4 and printed; doInteraction
					// returns 0 and the data source keeps its old object.
					debugManager.debug(4,getName(),"Error occurred during fetchEqual");
					ve.printStackTrace(System.out);
				}
			}
			else System.out.println("ERROR: No panel in input data");
		}
		else System.out.println("ERROR: Data is not of type IVInput");
		return 0;
	}
	/**
	 * Builds the record to place on the data source; returning null marks the input as invalid.
	 */
	abstract protected IData create(IDataSource dataSource, IInstanceComponent instanceComponent) throws VException;
}
