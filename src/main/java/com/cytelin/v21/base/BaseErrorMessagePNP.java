/*
 * Shows a configured message in a non-fatal message box over the input's panel, taken from the
 * panel's "MessageBox" service. It returns 1 once the box has been shown, and 0 when the input is
 * not an IVInput or has no panel.
 */
package com.cytelin.v21.base;

import com.cytelin.ui.iface.IMessageBox;
import com.cytelin.ui.iface.IVInput;
import com.cytelin.ui.iface.IVPanel;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.factory2.ServiceManagerFactory;
import uk.co.datafit.system.iface.IInput;
import uk.co.datafit.system.iface.ITransaction;

public class BaseErrorMessagePNP extends BasePNP {
	/**
	 * Text handed to the message box; it defaults to "Error".
	 */
	private String message = "Error";
	public int doInteraction(IInput data, ITransaction transaction) throws VException {
		if (data instanceof IVInput) {
			IVPanel panel = (IVPanel)((IVInput)data).getPanel();
			if (panel != null) {
				IMessageBox messageBox = (IMessageBox)ServiceManagerFactory.findServiceManager(panel.getContext()).getServiceObject("MessageBox");
				messageBox.showMessage(getMessage(),IMessageBox.NONFATAL_DIALOG,panel.getComponent());
				return 1;
			}
			else System.out.println("ERROR: No panel in input data");
		}
		else System.out.println("ERROR: Data is not of type IVInput");
		return 0;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public String getMessage() {
		return message;
	}
}
