/*
 * Asks the user to confirm deleting the panel's current data source record, deletes it through a
 * named business object, commits, and resets the panel. doInteraction checks the control name, the
 * business object name and the data source record, then calls confirmDelete, delete,
 * enableDataField, the "Commit" service and reset in that order. The protected hooks can be
 * overridden to change a step. The panel and debugManager fields are set at the start of each call
 * and read by showFailureDialog and confirmDelete, so doInteraction must run before them. Every
 * failure logs, may show an error message box, and returns 0; success returns 1.
 */
package com.cytelin.v21.base;

import com.cytelin.ui.iface.IDataField;
import com.cytelin.ui.iface.IMessageBox;
import com.cytelin.ui.iface.IVInput;
import com.cytelin.ui.iface.IVPanel;
import com.cytelin.v21.bobject.BusinessObjectManagerFactory;
import com.cytelin.v21.iface.ICommit;

import java.awt.Component;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.factory2.DebugManagerFactory;
import uk.co.datafit.system.factory2.ServiceManagerFactory;
import uk.co.datafit.system.iface.IData;
import uk.co.datafit.system.iface.IDebug;
import uk.co.datafit.system.iface.IInput;
import uk.co.datafit.system.iface.ITransaction;
import uk.co.datafit.system.iface2.IBusinessObject;
import uk.co.datafit.system.iface2.IDebugManager;
import uk.co.datafit.system.iface2.IInstanceComponent;
import uk.co.datafit.system.iface2.ILogHandler;

public class BaseDeletePNP extends BasePNP {
	/**
	 * Logger named after BaseDeletePNP, created once in the constructor and shared by every call.
	 */
	protected ILogHandler log;
	/**
	 * Name of the field control that is re-enabled after a successful delete.
	 */
	private String controlName = null;
	private String businessObjectName = null;
	/**
	 * Text passed to the message box as the confirmation prompt; it defaults to "SureDelete".
	 */
	private String message = "SureDelete";
	protected IDebugManager debugManager;
	/**
	 * Panel from the most recent doInteraction call, reused by showFailureDialog and reset.
	 */
	protected IVPanel panel = null;
	private String errorMessage = "DeleteError";
	/**
	 * When false, showFailureDialog does nothing, so failures are only logged.
	 */
	private boolean showErrorMessage = true;
	public BaseDeletePNP() {
		log = IDebug.debug.getLogHandler(BaseDeletePNP.class.getName());
	}
	public int doInteraction(IInput data, ITransaction transaction) throws VException {
		if (data instanceof IVInput) {
			panel = (IVPanel)((IVInput)data).getPanel();
			if (panel != null) {
				debugManager = DebugManagerFactory.findDebugManager(panel.getContext());
				if (getControlName() == null) { 
					log.logError(getName()+": controlName has not been set",null); 
					return 0;
				}
				if (getBusinessObjectName() == null) {
					log.logError(getName()+": businessObjectName has not been set",null); 
					return 0;
				}
				IData dataSourceObject = panel.getDataSourceObject();
				if (dataSourceObject == null) {
					log.logError(getName()+": Data source record is null",null); 
					return 0;
				}
				try {
					// A declined prompt, or a failure while showing it, returns 0 before anything
					// is deleted and without an error dialog.
					if (!confirmDelete(panel.getContext(), panel.getComponent())) {
						return 0;
					}
					// delete returns false only when no business object could be created, in which
					// case nothing is deleted or committed.
					if (!delete(dataSourceObject,panel.getContext())) {
						showFailureDialog();
						return 0;
					}
					IDataField field = (IDataField)panel.getComponentByName(getControlName());
					// A missing control is only logged; enableDataField ignores null, so the
					// commit still goes ahead.
					if (field==null) {
						log.logError(getName()+": Control named '"+getControlName()+"' cannot be found",null);
					}
					enableDataField(field);
					// The raw delete is committed only here; without a "Commit" service the commit
					// and reset are skipped and 0 is returned.
					ICommit commitService = (ICommit)ServiceManagerFactory.findServiceManager(panel.getContext()).getServiceObject("Commit");
					if (commitService==null) {
						log.logError(getName()+": Could not find commit service",null); 
						showFailureDialog();
						return 0;
					}
					commitService.commit();
					// The panel is reset only after a commit that did not throw.
					reset();
					return 1;
				}
				catch(VException ve) {
					// A VException from delete, the field lookup or commit ends here, so the panel
					// is not reset and 0 is returned.
					log.logError(getName()+": Error occurred during delete",null);
					ve.printStackTrace(System.out);
					showFailureDialog();
				}
                return 0;
			}
			else log.logError("ERROR: No panel in input data",null);
		}
		else log.logError("ERROR: Data is not of type IVInput",null);
		return 0;
	}
	/**
	 * Shows the error message as a non-fatal dialog over the panel stored by the last
	 * doInteraction call.
	 */
	public void showFailureDialog() throws VException {
		if (showErrorMessage) {
			IMessageBox messageBox = (IMessageBox)ServiceManagerFactory.findServiceManager(panel.getContext()).getServiceObject("MessageBox");
			messageBox.showMessage(getErrorMessage(),IMessageBox.NONFATAL_DIALOG,panel.getComponent());
		}
	}
	protected void reset() {
		panel.reset(true);
	}
	public String getControlName() {
		return controlName;
	}
	public void setControlName(String controlName) {
		this.controlName = controlName;
	}
	public String getBusinessObjectName() {
		return businessObjectName;
	}
	public void setBusinessObjectName(String businessObjectName) {
		this.businessObjectName = businessObjectName;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public String getMessage() {
		return message;
	}
	/**
	 * Asks the business object manager for this context for a new object of the configured name,
	 * sets its monitor and raw-deletes the record. It returns false only when no object is
	 * produced; a VException from rawDelete propagates to the caller.
	 */
	protected boolean delete(IData dataSourceObject, IInstanceComponent instanceComponent) throws VException {
		IBusinessObject businessObject = BusinessObjectManagerFactory.findBusinessObjectManager(instanceComponent).newBusinessObject(getBusinessObjectName());
		if (businessObject != null) {
			businessObject.setMonitor();
			businessObject.rawDelete(dataSourceObject);
			return true;
		}
		else log.logError(getName()+": '"+getBusinessObjectName()+"' could not be found",null);
		return false;
	}
	protected void enableDataField(IDataField field) {
		if (field!=null) {
			field.setEnabled(true);
		}
	}
	/**
	 * Returns true only when the user presses the YES button. Any other button, or a VException
	 * while fetching or showing the message box, returns false, and the exception is logged
	 * through the debugManager that doInteraction set.
	 */
	protected boolean confirmDelete(IInstanceComponent instanceComponent, Component comp) {
		try {
			IMessageBox messageBox = (IMessageBox)ServiceManagerFactory.findServiceManager(instanceComponent).getServiceObject("MessageBox");
			int result = messageBox.showMessage(getMessage(),IMessageBox.PROMPT_DIALOG,comp);
			if (result != IMessageBox.YES_BUTTON) {
				return false;
			}
		} 
		catch(VException ve) {
			debugManager.debug(4,getName(),"error occurred while fetching message box");
			ve.printStackTrace(System.out);
			return false;
		}
		return true;
	}
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
	public String getErrorMessage() {
		return errorMessage;
	}
	public void setShowErrorMessage(boolean showErrorMessage) {
		this.showErrorMessage = showErrorMessage;
	}
	public boolean getShowErrorMessage() {
		return showErrorMessage;
	}
}
