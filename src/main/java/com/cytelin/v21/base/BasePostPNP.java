/*
 * Posts the business object bound to a panel and commits it, as one step in a panel interaction.
 * doInteraction checks that the input carries a panel and that controlName, businessObjectName and
 * the panel's data source object are set. It then optionally asks the user to confirm, calls post,
 * re-enables the named control, calls the "Commit" service and optionally resets the panel. Update
 * and duplicate-insert failures reload the object and show a message, going through the
 * overridable resetOnFailure hook. The panel and debug manager are stored in fields during
 * doInteraction, so reset, resetOnFailure and confirmPost rely on doInteraction having set them
 * first.
 */
package com.cytelin.v21.base;

import com.cytelin.ui.base.VDataWrapper;
import com.cytelin.ui.iface.IDataField;
import com.cytelin.ui.iface.IMessageBox;
import com.cytelin.ui.iface.IVInput;
import com.cytelin.ui.iface.IVPanel;
import com.cytelin.v21.iface.ICommit;

import java.awt.Component;

import uk.co.datafit.system.error.DuplicateInsertException;
import uk.co.datafit.system.error.UpdateException;
import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.factory2.DebugManagerFactory;
import uk.co.datafit.system.factory2.ServiceManagerFactory;
import uk.co.datafit.system.iface.IData;
import uk.co.datafit.system.iface.IInput;
import uk.co.datafit.system.iface.ITransaction;
import uk.co.datafit.system.iface2.IBusinessObject;
import uk.co.datafit.system.iface2.IDebugManager;
import uk.co.datafit.system.iface2.IInstanceComponent;

public class BasePostPNP extends BasePNP {
    private String controlName = null;
    private String businessObjectName = null;
    /**
     * Passed as the message argument to the prompt dialog in confirmPost; it can be replaced with
     * setMessage.
     */
    private String message = "SurePost";
    protected IDebugManager debugManager;
    protected IVPanel panel = null;
    private boolean resetAfterPost = true;
    private boolean confirmPost = true;

    /**
     * Returns 1 only after a confirmed post, a found commit service and a completed commit; every
     * other outcome, including a declined confirmation or a handled exception, returns 0.
     */
    public int doInteraction(IInput data, ITransaction transaction) throws VException {
        if ( data instanceof IVInput ) {
            panel = (IVPanel)((IVInput)data).getPanel();
            if ( panel != null ) {
                debugManager = DebugManagerFactory.findDebugManager(panel.getContext());
                // businessObjectName is only checked for null here and is not otherwise read in
                // this class, but a missing value still stops the post.
                if ( getControlName() == null ) {
                    debugManager.debug(4,this.getName(),"controlName has not been set");
                    return 0;
                }
                if ( getBusinessObjectName() == null ) {
                    debugManager.debug(4,this.getName(),"businessObjectName has not been set");
                    return 0;
                }
                IData dataSourceObject = panel.getDataSourceObject();
                if ( dataSourceObject == null ) {
                    debugManager.debug(4,this.getName(),"Data source record is null");
                    return 0;
                }
                try {
                    // When confirmPost is false the dialog is skipped and the post goes ahead
                    // directly.
                    if ( confirmPost ) {
                        if ( !confirmPost(panel.getContext(),panel.getComponent()) ) {
                            return 0;
                        }
                    }
                    // A subclass can override post to return false, which ends the interaction
                    // with 0 before any commit.
                    if ( !post(dataSourceObject,panel.getContext()) ) {
                        return 0;
                    }
                    IDataField field = (IDataField)panel.getComponentByName(getControlName());
                    // A missing control is only logged, not returned on; enableDataField ignores
                    // null, so the commit still runs.
                    if ( field == null ) {
                        debugManager.debug(4,this.getName(),"Control named '" + getControlName() + "' cannot be found");
                    }
                    enableDataField(field);
                    // The commit happens after post, so a post that throws never reaches commit.
                    ICommit commitService = (ICommit)ServiceManagerFactory.findServiceManager(panel.getContext())
                                                          .getServiceObject("Commit");
                    if ( commitService == null ) {
                        debugManager.debug(4,this.getName(),"Could not find commit service");
                        return 0;
                    }
                    commitService.commit();
                    // Resetting only after a successful commit means a failed commit leaves the
                    // panel's values in place.
                    if ( resetAfterPost ) {
                        reset();
                    }
                    return 1;            
                } catch ( UpdateException ue ) {
                    IMessageBox messageBox = (IMessageBox)ServiceManagerFactory.findServiceManager(panel.getContext())
                                                              .getServiceObject("MessageBox");
                    IBusinessObject bo = (IBusinessObject)dataSourceObject;
                    if ( bo.reload() ) {
                        messageBox.showMessage("UpdateException","UpdateExceptionTitle",32,
                                               panel.getComponent());
                        resetOnFailure(bo);
                    } else {
                        messageBox.showMessage("DeleteException","DeleteExceptionTitle",32,
                                               panel.getComponent());
                    }
                    return 0;
                } catch ( DuplicateInsertException die ) {
                    IMessageBox messageBox = (IMessageBox)ServiceManagerFactory.findServiceManager(panel.getContext())
                                                              .getServiceObject("MessageBox");
                    IBusinessObject bo = (IBusinessObject)dataSourceObject;
                    if ( bo.reload() ) {
                        messageBox.showMessage("InsertException","InsertExceptionTitle",32,panel.getComponent());
                        resetOnFailure(bo);
                    } else {
                        messageBox.showMessage("InsertExceptionReloadFailed",
                                               new VDataWrapper(die.getErrorMessage()),"InsertExceptionTitle",
                                               32,panel.getComponent());
                    }
                    
                    return 0;
                } catch ( VException ve ) {
                    debugManager.debug(4,this.getName(),"Error occurred during post");
                    ve.printStackTrace(System.out);
                    return 0;
                }
            } else {
                System.out.println("ERROR: No panel in input data");
            }
        } else {
            System.out.println("ERROR: Data is not of type IVInput");
        }
        return 0;
    }

    /**
     * Can be overridden by sub classes
     * @param businessObject Object that failed to post
     */
    protected void resetOnFailure(IBusinessObject businessObject) {
        // The panel is cleared first and the reloaded object is bound afterwards; in the other
        // order the reset could clear the rebinding.
        panel.reset(true);
        panel.setDataSourceObject(businessObject);
    }

    /**
     * Can be overridden by sub classes
     */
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
     * Sets the monitor on the object before posting it, and always returns true unless post
     * throws; overrides return false to cancel the commit.
     */
    protected boolean post(IData dataSourceObject,IInstanceComponent instanceComponent) throws VException {
        ((IBusinessObject)dataSourceObject).setMonitor();
        ((IBusinessObject)dataSourceObject).post();
        return true;
    }

    protected void enableDataField(IDataField field) {
        if ( field != null ) {
            field.setEnabled(true);
        }
    }

    /**
     * Returns true only when the prompt dialog's result is the YES button; any other button, or a
     * failure to get the message box, returns false, so the post does not go ahead.
     */
    protected boolean confirmPost(IInstanceComponent instanceComponent,Component comp) {
        try {
            IMessageBox messageBox = (IMessageBox)ServiceManagerFactory.findServiceManager(instanceComponent).getServiceObject("MessageBox");
            int result = messageBox.showMessage(getMessage(),IMessageBox.PROMPT_DIALOG,comp);
            if ( result != IMessageBox.YES_BUTTON ) {
                return false;
            }
            return true;
        } catch ( VException ve ) {
            // debugManager is the field set by doInteraction, so this method expects to be called
            // from there.
            debugManager.debug(4,this.getName(),"error occurred while fetching message box");
            ve.printStackTrace(System.out);
        }
        return false;
    }

    public void setResetAfterPost(boolean resetAfterPost) {
        this.resetAfterPost = resetAfterPost;
    }

    public boolean getResetAfterPost() {
        return resetAfterPost;
    }

    public void setConfirmPost(boolean confirmPost) {
        this.confirmPost = confirmPost;
    }

    public boolean getConfirmPost() {
        return confirmPost;
    }
}
