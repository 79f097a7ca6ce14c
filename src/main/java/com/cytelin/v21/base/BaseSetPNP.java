/*
 * Looks up a record from the value typed into a named control and stores it under fieldName in the
 * panel's data source. doInteraction reads the control. An empty value sets the field to null
 * through setValue and calls onEmpty. Otherwise the abstract fetchEqual finds the matching record,
 * which is also stored in the panel's data hashtable under the control name. A match is written
 * with setValue and can disable the control, enable a delete button and call onSuccess. INVALID
 * and EMPTY extend the 1/0 results, so callers can tell the no-match and empty-input cases apart.
 */
package com.cytelin.v21.base;

import com.cytelin.ui.iface.IDataField;
import com.cytelin.ui.iface.IDataSource;
import com.cytelin.ui.iface.IVButton;
import com.cytelin.ui.iface.IVInput;
import com.cytelin.ui.iface.IVPanel;
import com.cytelin.ui.util.VFocusRequester;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.factory2.DebugManagerFactory;
import uk.co.datafit.system.iface.IData;
import uk.co.datafit.system.iface.IInput;
import uk.co.datafit.system.iface.ITransaction;
import uk.co.datafit.system.iface2.IDebugManager;
import uk.co.datafit.system.iface2.IInstanceComponent;

/**
 * Description: Sets the value of a given field from the value of the named control
 */
public abstract class BaseSetPNP extends BasePNP {
    private String controlName = null;
    private String fieldName = null;
    /**
     * Used to find the delete button only when enableDeleteButton is true.
     */
    private String deleteButtonName = "btnDelete";
    protected boolean disableDataField =false;
    protected boolean enableDeleteButton =false;
	protected static final int INVALID = 2;
	protected static final int EMPTY = 3;
  protected IDebugManager debugManager;
    protected IVPanel panel = null;
    
    
    /**
     * Results: 1 for a match that was stored, EMPTY for blank input, INVALID when fetchEqual finds
     * nothing, and 0 for setup errors, a missing data source or a fetch exception.
     */
    public int doInteraction(IInput data,ITransaction transaction) throws VException {
        if ( data instanceof IVInput ) {
            panel = (IVPanel)((IVInput)data).getPanel();
            if ( panel != null ) {
              debugManager = DebugManagerFactory.findDebugManager(panel.getContext());
                if ( getControlName() == null ) {
                    debugManager.debug(4,this.getName(),"controlName has not been set");
                    return 0;
                }
                if ( getFieldName() == null ) {
                    debugManager.debug(4,this.getName(),"fieldName has not been set");
                    return 0;
                }
							
                IDataSource dataSource = panel.getDataSource();
                IDataField field = (IDataField)panel.getComponentByName(getControlName());
                if ( field == null ) {
                    debugManager.debug(4,this.getName(),"Control named '" +getControlName() + "' cannot be found");
                    return 0;
                }
                
                Object controlData = field.getValue();
                // A value is treated as empty when it is null or its string form trims to nothing,
                // e.g. "   ".
                if ( controlData == null || controlData.toString().trim().length() == 0 ) {
                    // A subclass can return false from setValueToNullOnEmpty to keep the existing
                    // field value when the control is cleared.
                    if ( setValueToNullOnEmpty() ) {
                        setValue(panel.getContext(),dataSource,null);
                    }
                    onEmpty(panel);
                    return EMPTY;
                }
                try {
                    // fetchEqual is implemented by subclasses and returns null when no record
                    // matches the control's value.
                    IData dataValue = fetchEqual(dataSource,controlData,panel.getContext());
                    // The lookup result is stored before the null check, so a failed lookup puts
                    // null under the control name and replaces any earlier match.
                    panel.putIntoDataHashtable(getControlName(),dataValue);
                    if ( dataValue == null ) {
                        // Focus goes back to the control's component so that the user can correct
                        // the value.
                        VFocusRequester.requestFocus(field.getDataComponent());
                        return INVALID;
                    }
                    // setValue returns false when the panel has no data source, which falls
                    // through to return 0 without calling the success hooks.
                    if ( setValue(panel.getContext(),dataSource,dataValue) ) {
                        if(disableDataField) {
                            disableDataField(field);
                        }
                        if(enableDeleteButton) {
                            IVButton deleteBtn = (IVButton)panel.getComponentByName(getDeleteButtonName());
                            if(deleteBtn !=null) {
                                enableDeleteButton(deleteBtn);
                            }
                        }
                        onSuccess(panel);
                        return 1;
                    }
                } catch ( VException ve ) {
                    debugManager.debug(4,this.getName(),"Error occurred during fetchEqual");
                    ve.printStackTrace(System.out);
                    return 0;
                }
                return 0;            
            } else {
                System.out.println("ERROR: No panel in input data");
            }
        } else {
            System.out.println("ERROR: Data is not of type IVInput");
        }
        return 0;
    }

    protected boolean setValueToNullOnEmpty() {
        return true;
    }

    public String getControlName() {
        return controlName;
    }
    
    public void setControlName(String controlName) {
        this.controlName = controlName;
    }

    public String getFieldName() {
        return fieldName;
    }
    
    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }
    
    public String getDeleteButtonName() {
        return deleteButtonName;
    }

    public void setDeleteButtonName(String btnName) {
        this.deleteButtonName = btnName;
    }

    /**
     * Writes the value under getFieldName(); a null value is written as is, which is how empty
     * input clears the field.
     */
    protected boolean setValue(IInstanceComponent instanceComponent,IDataSource dataSource,IData value) throws VException {
        if ( dataSource != null ) {
            dataSource.setValue(getFieldName(),value);
        } else {
            debugManager.debug(4,this.getName(),"Data source is null");
            return false;
        }
        return true;
    }

    public void setDisableDataField(boolean disableDataField) {
        this.disableDataField = disableDataField;
    }

    public boolean getDisableDataField() {
        return disableDataField;
    }

    public void setEnableDeleteButton(boolean enableDeleteButton) {
        this.enableDeleteButton = enableDeleteButton;
    }

    public boolean getEnableDeleteButton() {
        return enableDeleteButton;
    }

    protected abstract IData fetchEqual(IDataSource dataSource,Object value,IInstanceComponent instanceComponent) throws VException;

    protected void disableDataField(IDataField field) {
        if ( field != null ) {
            field.setEnabled(false);
        }
    }

    protected void enableDeleteButton(IVButton deleteBtn) {
        if ( deleteBtn != null ) {
            deleteBtn.setEnabled(true);
        } else {
          // log is read here but not declared in this class.
          log.logError(getName() + " Delete button cannot be found", new Exception());
        }
    }

    /**
     * Hook called after a match is stored and the control and button state have been updated; does
     * nothing by default.
     */
    public void onSuccess(IVPanel panel) throws VException {
    }

    /**
     * Hook called after empty input has been handled, whether or not the field was set to null;
     * does nothing by default.
     */
    public void onEmpty(IVPanel panel) throws VException {
    }
}
