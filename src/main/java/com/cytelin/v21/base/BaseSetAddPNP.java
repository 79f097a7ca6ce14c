/*
 * Disables a named data field on a panel, as one step in a panel interaction. doInteraction takes
 * the panel from the input, gets the debug manager for the panel's context and looks up the
 * control named by controlName. It then disables that control unless the disableDataField flag has
 * been cleared. It returns 1 once the control is found and 0 for a missing panel, an unset name or
 * a missing control.
 */
package com.cytelin.v21.base;

import com.cytelin.ui.iface.IDataField;
import com.cytelin.ui.iface.IVInput;
import com.cytelin.ui.iface.IVPanel;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.factory2.DebugManagerFactory;
import uk.co.datafit.system.iface.IInput;
import uk.co.datafit.system.iface.ITransaction;
import uk.co.datafit.system.iface2.IDebugManager;

public class BaseSetAddPNP extends BasePNP {
	private String controlName = null;
	/**
	 * No setter is shown, so within this class the field is always disabled when found.
	 */
	private boolean disableDataField=true;
	protected IDebugManager debugManager;

    public int doInteraction(IInput data, ITransaction transaction) throws VException {
        if ( data instanceof IVInput ) {
            IVPanel panel = (IVPanel)((IVInput)data).getPanel();
            if ( panel != null ) {
                debugManager = DebugManagerFactory.findDebugManager(panel.getContext());
                if ( getControlName() == null ) {
                    debugManager.debug(4,this.getName(),"controlName has not been set");
                    return 0;
                }
                IDataField field = (IDataField)panel.getComponentByName(getControlName());
				// A missing control returns 0 before any change, so disableDataField never gets
				// null from this path.
				if ( field == null ) {
                    debugManager.debug(4,this.getName(),"Control named '" + getControlName() + "' cannot be found");
                    return 0;
				}
				if(disableDataField) {
					disableDataField(field);
				}
                // Returns 1 whether or not the field was actually disabled.
                return 1;            
            } else {
                System.out.println("ERROR: No panel in input data");
            }
        } else {
            System.out.println("ERROR: Data is not of type IVInput");
        }
        return 0;
    }

    public String getControlName() {
        return controlName;
    }
    
    public void setControlName(String controlName) {
        this.controlName = controlName;
    }
    
    protected void disableDataField(IDataField field) {
		if ( field != null ) {
			field.setEnabled(false);
		}
	}
}
