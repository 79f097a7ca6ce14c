/*
 * Shows a message box described by an IMessageBoxData object that an earlier step left in the
 * panel's data hashtable under messageKey. The entry is read and then cleared, so each stored
 * message is shown once. The message box service is looked up by the name the data object carries.
 * doInteraction returns the message box's result, so a caller can act on the button chosen.
 */
package com.cytelin.v21.base;

import com.cytelin.ui.iface.IMessageBox;
import com.cytelin.ui.iface.IVInput;
import com.cytelin.ui.iface.IVPanel;
import com.cytelin.v21.iface.IMessageBoxData;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.factory2.ServiceManagerFactory;
import uk.co.datafit.system.iface.IInput;
import uk.co.datafit.system.iface.ITransaction;
import uk.co.datafit.system.iface2.IServiceManager;
import uk.co.datafit.system.iface2.IVAppData;

public class BaseShowMessagePNP extends BasePNP {
    /**
     * Both the step that stores the message data and this step must use the same key; it can be
     * changed with setMessageKey.
     */
    private String messageKey = "MessageData";

    public int doInteraction(IInput data, ITransaction transaction) throws VException {
        if ( data instanceof IVInput ) {
            IVPanel panel = (IVPanel)((IVInput)data).getPanel();
            if ( panel != null ) {
                IServiceManager serviceManager = ServiceManagerFactory.findServiceManager(panel.getContext());
                IVAppData appData = (IVAppData)serviceManager.getServiceObject("AppData");
                IMessageBoxData messageBoxData = (IMessageBoxData)panel.getFromDataHashtable(messageKey);
                // The entry is cleared before the null check, so even a missing entry leaves the
                // key set to null.
                panel.putIntoDataHashtable(messageKey,null);
                if ( messageBoxData == null ) {
                    // Missing message data is thrown as an exception, not returned as 0 like the
                    // other failures.
                    throw new VException("BaseShowMessagePNP called with no message data");
                }
                String messageBoxName = messageBoxData.getMessageBoxName();
                // Different messages can use different message box services, because the service
                // name comes from the data object.
                IMessageBox messageBox = (IMessageBox)serviceManager.getServiceObject(messageBoxName);
                return messageBox.showMessage(messageBoxData.getMessage(),messageBoxData.getData(),messageBoxData.getTitle(),
                                              messageBoxData.getMessageType(),panel.getComponent(),
                                              messageBoxData.getName());
            } else {
                System.out.println("ERROR: No panel in input data");
            }
        } else {
            System.out.println("ERROR: Data is not of type IVInput");
        }
        return 0;
    }

    public void setMessageKey(String messageKey) {
        this.messageKey = messageKey;
    }
    
    public String getMessageKey() {
        return messageKey;
    }
}
