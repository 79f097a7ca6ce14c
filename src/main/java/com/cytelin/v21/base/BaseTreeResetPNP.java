package com.cytelin.v21.base;

import com.cytelin.ui.iface.IDataField;
import com.cytelin.ui.iface.IVInput;
import com.cytelin.ui.iface.IVPanel;
import com.cytelin.ui.iface.IValidatable;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.factory2.DebugManagerFactory;
import uk.co.datafit.system.iface.IInput;
import uk.co.datafit.system.iface.ITransaction;
import uk.co.datafit.system.iface2.IDebugManager;

/**
 * Switches off the add validator of the named control, e.g. after
 * cancelling an 'add' or 'edit'.
 */
public class BaseTreeResetPNP extends BasePNP {
	/**
	 * Unlike the other tree PNPs this names an input field, not a tree control.
	 */
	private String controlName = null;
	protected IDebugManager debugManager;
	protected IVPanel panel = null;

	public int doInteraction(IInput data, ITransaction transaction)
			throws VException {
		// The data being passed in must be
		// of a type that implements the IVInput interface.
		if (data instanceof IVInput) {
			// Get the panel from the input
			panel = (IVPanel) ((IVInput) data).getPanel();

			if (panel != null) {
				debugManager = DebugManagerFactory.findDebugManager(panel
						.getContext());

				// Check properties have been set
				if (getControlName() == null) {
					debugManager.debug(4, getName(),
							"controlName has not been set");
					return 0;
				}

				// Get the control
				IDataField field = (IDataField) panel
						.getComponentByName(getControlName());

				if (field == null) {
					debugManager.debug(4, getName(),
							"Control named '" + getControlName()
									+ "' cannot be found");
					return 0;
				}

				// Only fields implementing IValidatable are affected; for any other field this
				// silently does nothing but still returns 1.
				changeValidator(field);

				return 1;
			} else {
				// Reported on standard output because there is no panel from which to find a debug
				// manager.
				System.out.println("ERROR: No panel in input data");
			}
		} else {
			System.out.println("ERROR: Data is not of type IVInput");
		}

		return 0;
	}

	protected void changeValidator(IDataField field) {
		if (field != null && field instanceof IValidatable) {
			((IValidatable) field).setUseAddValidator(false);
		}
	}

	public String getControlName() {
		return controlName;
	}

	public void setControlName(String string) {
		controlName = string;
	}

}
