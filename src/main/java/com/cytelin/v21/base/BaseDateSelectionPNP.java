/*
 * Opens a date-picker popup for a named date field on the input's panel and writes the chosen date
 * back into that field. doInteraction looks up the field by the configured name and fetches the
 * popup from the panel's service manager. It then finds the enclosing window to own the dialog,
 * shows the dialog, copies the popup's date into the field, refocuses the field, selects its text
 * and destroys the dialog. It returns 1 on success or when a test input file is open, and 0 when
 * the name is unset, the field is missing, the input has no panel or the input is not an IVInput.
 */
package com.cytelin.v21.base;

import com.cytelin.ui.iface.IDateSelectionPopup;
import com.cytelin.ui.iface.IVDateInputFieldButton;
import com.cytelin.ui.iface.IVInput;
import com.cytelin.ui.iface.IVPanel;
import com.cytelin.ui.util.VFocusRequester;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import uk.co.datafit.system.engine.TestInput;
import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.factory2.DebugManagerFactory;
import uk.co.datafit.system.factory2.ServiceManagerFactory;
import uk.co.datafit.system.iface.IInput;
import uk.co.datafit.system.iface.ITransaction;
import uk.co.datafit.system.iface2.IDebugManager;
import uk.co.datafit.util.LocalDate;

public class BaseDateSelectionPNP extends BasePNP {
	/**
	 * Name of the panel component to edit; it must be set before doInteraction runs, or the call
	 * logs at level 4 and returns 0.
	 */
	private String dateInputFieldName = null;
	public int doInteraction(IInput data, ITransaction transaction) throws VException {
		// While a test input file is open, no popup is shown and the step reports success straight
		// away.
		if (TestInput.isFileOpen()) return 1;
		if (data instanceof IVInput) {
			IVPanel panel = (IVPanel)((IVInput)data).getPanel();
			if (panel != null) {
				IDebugManager debugManager = DebugManagerFactory.findDebugManager(panel.getContext());
				if (getDateInputFieldName() == null) {
					debugManager.debug(4,getName(),"dateInputFieldName has not been set");
					return 0;
				}
				IVDateInputFieldButton dateInputField = (IVDateInputFieldButton)panel.getComponentByName(getDateInputFieldName());
				if (dateInputField==null) {
					debugManager.debug(4,getName(),"Control named '"+getDateInputFieldName()+"' cannot be found");
					return 0;
				}
				// The popup comes from the service key "DateSelectionPopup", and the cast requires
				// the registered object to implement IDateSelectionPopup.
				IDateSelectionPopup dateSelectionPopup = (IDateSelectionPopup)ServiceManagerFactory.findServiceManager(panel.getContext()).getServiceObject("DateSelectionPopup");
				// The field's current date becomes the popup's starting value in createDialog.
				LocalDate date = dateInputField.getDate();
				Component comp = panel.getComponent();
				// The window search starts at the panel component itself when it is a Container,
				// otherwise at its parent.
				Container cont = null;
				if (comp instanceof Container) {
					cont = (Container)comp;
				}
				else cont = comp.getParent();
				// Walk up to the enclosing window to own the popup
				while(cont!=null && !(cont instanceof Window)) {
					cont = cont.getParent();
				}
				Window window = null;
				// When no Window ancestor exists, window stays null and the dialog is created
				// without an owner.
				if (cont instanceof Window) {
					window = (Window)cont;
				}
				dateSelectionPopup.createDialog(date, window, panel, dateInputField.getComponent());
				dateSelectionPopup.showDialog();
				// Read only after showDialog returns; the result is written to the field as
				// returned.
				LocalDate selectedDate = dateSelectionPopup.getDate();
				dateInputField.setDate(selectedDate);
				// Focus goes back to the field's text part with all its text selected, and only
				// then is the dialog destroyed.
				VFocusRequester.requestFocus(dateInputField.getTextFieldObject().getComponent());
				dateInputField.getTextFieldObject().selectAll();
				dateSelectionPopup.destroyDialog();
				return 1;
			}
			else System.out.println("ERROR: No panel in input data");
		}
		else System.out.println("ERROR: Data is not of type IVInput");
		return 0;
	}
	public String getDateInputFieldName() {
		return dateInputFieldName;
	}
	public void setDateInputFieldName(String dateInputFieldName) {
		this.dateInputFieldName = dateInputFieldName;
	}
}
