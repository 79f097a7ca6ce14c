/*
 * Runs a subclass's data-source interaction for the panel in the input, then sets the data
 * source's current object again. doInteraction stores the transaction and panel in fields for the
 * subclass, calls the abstract doInteraction with the data source and the panel context, and
 * returns its result. A VException, a missing panel or an input that is not an IVInput gives 0.
 */
package com.cytelin.v21.base;

import com.cytelin.ui.iface.IDataSource;
import com.cytelin.ui.iface.IVInput;
import com.cytelin.ui.iface.IVPanel;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.factory2.DebugManagerFactory;
import uk.co.datafit.system.iface.IInput;
import uk.co.datafit.system.iface.ITransaction;
import uk.co.datafit.system.iface2.IDebugManager;
import uk.co.datafit.system.iface2.IInstanceComponent;

public abstract class BaseInteractionPNP extends BasePNP {
	protected IDebugManager debugManager;
	protected IVPanel panel = null;
	protected ITransaction transaction = null;
	public int doInteraction(IInput data, ITransaction transaction) throws VException {
		this.transaction = transaction; 
		if (data instanceof IVInput) {
			panel = (IVPanel)((IVInput)data).getPanel(); 
			if (panel != null) {
				debugManager = DebugManagerFactory.findDebugManager(panel.getContext());
				IDataSource dataSource = panel.getDataSource();
				try {
					int result = doInteraction(dataSource,panel.getContext());
					// The current object is assigned to itself after the subclass has run; this
					// step is skipped when the subclass throws.
					dataSource.setDataObject(dataSource.getDataObject());
					return result;
				}
				catch(VException ve) {
					debugManager.debug(4,getName(),"Error occurred during doInteraction");
					ve.printStackTrace(System.out);
				}
			}
			else System.out.println("ERROR: No panel in input data");
		}
		else System.out.println("ERROR: Data is not of type IVInput");
		return 0;
	}
	/**
	 * Subclass hook; its return value becomes the result of the public doInteraction.
	 */
	abstract protected int doInteraction(IDataSource dataSource, IInstanceComponent instanceComponent) throws VException;
}
