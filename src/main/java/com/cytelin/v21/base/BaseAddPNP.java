/*
 * Handles a panel interaction by replacing the panel's data object with a newly created business
 * object, while keeping the value that a chosen control held. doInteraction checks that the input
 * carries a panel and that controlName, fieldName and businessObjectName are all set. It then
 * calls fetchEmpty, reads the control's value, swaps the new object into the data source and
 * writes the value into fieldName through setValue; by default it also disables the control. It
 * returns 1 only when every step ran, and 0 otherwise, logging the reason through the debug
 * manager or standard output.
 */
package com.cytelin.v21.base;

import com.cytelin.ui.iface.IDataField;
import com.cytelin.ui.iface.IDataSource;
import com.cytelin.ui.iface.IVInput;
import com.cytelin.ui.iface.IVPanel;
import com.cytelin.v21.bobject.BusinessObjectManagerFactory;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.factory2.DebugManagerFactory;
import uk.co.datafit.system.iface.IData;
import uk.co.datafit.system.iface.IInput;
import uk.co.datafit.system.iface.ITransaction;
import uk.co.datafit.system.iface2.IBusinessObject;
import uk.co.datafit.system.iface2.IDebugManager;
import uk.co.datafit.system.iface2.IInstanceComponent;

public class BaseAddPNP extends BasePNP {
  private String controlName = null;
  private String fieldName = null;
  private String businessObjectName = null;
  /**
   * True by default, so after a successful swap the control is disabled.
   */
  private boolean disableDataField = true;
  /**
   * Assigned at the start of doInteraction from the panel's context. fetchEmpty and setValue log
   * through it, so they rely on doInteraction having run first.
   */
  protected IDebugManager debugManager;
  
  public int doInteraction(IInput data, ITransaction transaction) throws VException {
    if (data instanceof IVInput) {
      // Get the panel from the controller
      IVPanel panel = (IVPanel)((IVInput)data).getPanel();
      if (panel != null) {
        debugManager = DebugManagerFactory.findDebugManager(panel.getContext());

        // The three names are checked in this order, and only the first missing one is reported.
        if (getControlName() == null) {
          this.debugManager.debug(4, getName(),
                                  "controlName has not been set");
          return 0;
        }
        else if (getFieldName() == null) {
          this.debugManager.debug(4, getName(),
                                  "fieldName has not been set");
          return 0;
        }
        else if (getBusinessObjectName() == null) {
          this.debugManager.debug(4, getName(),
                                  "businessObjectName has not been set");
          return 0;
        }
        // Fetch the current panel's data source
        IDataSource dataSource = panel.getDataSource();
          try {
            // fetch the empty object from the object model
            IData emptyData = fetchEmpty(dataSource, panel.getContext());
            if (emptyData != null) {
              // Fetch the Control field - the field whose value has changed
              IDataField field = (IDataField)(panel.getComponentByName(getControlName()));
              // When the control exists, its value is read before the data object is replaced, and
              // is then written into fieldName of the new object.
              if (field != null) {
                // Get the new value of the field
                Object value = field.getValue();
                // Set the datasource to empty.
                dataSource.setDataObject(emptyData);
                // Set the new field value.
                setValue(dataSource, value);
                if (disableDataField) {
                  // Disable the data field
                  disableDataField(field);
                }
                return 1;
              }
              else {
                this.debugManager.debug(4, getName(),
                                        "Control named '"+getControlName()+"' cannot be found");
                return 0;
              }
            }
            else {
              this.debugManager.debug(4, getName(),
                                      "Empty record could not be fetched");
              return 0;
            }
          }
          catch (VException ve) {
            // A VException from fetchEmpty, including one from the business object manager, is
            // printed here and yields 0.
            this.debugManager.debug(4, getName(),
                                    "Error occurred during fetchEmpty");
            ve.printStackTrace(System.out);
            return 0;
          }
      }
      else {
        System.out.println("ERROR: No panel in input data");
      }
    }
    else {
      System.out.println("ERROR: Data is not of type IVInput");
    }
    return 0;
  }
  
  protected IData fetchEmpty(IDataSource dataSource, IInstanceComponent instanceComponent) throws VException {
    IBusinessObject businessObject = null;
    // The "empty" record is a new business object of the configured name, returned directly as the
    // IData. A null result is logged and returned as null.
    businessObject = BusinessObjectManagerFactory.findBusinessObjectManager(instanceComponent).
                                      newBusinessObject(getBusinessObjectName());
    if (businessObject != null) {
      return businessObject;
    }
    else {
      this.debugManager.debug(4, getName(),
                              "'"+getBusinessObjectName()+"' could not be found");
      return null;
    }
  }
  
  protected void disableDataField(IDataField field) {
    if (field != null) {
      field.setEnabled(false);
    }
  }
  
  public String getControlName() {
    return this.controlName;
  }
  
  public void setControlName(String controlName) {
    this.controlName = controlName;
  }
  
  public String getFieldName() {
    return this.fieldName;
  }
  
  public void setFieldName(String fieldName) {
    this.fieldName = fieldName;
  }
  
  public String getBusinessObjectName() {
    return this.businessObjectName;
  }

  public void setBusinessObjectName(String businessObjectName) {
    this.businessObjectName = businessObjectName;
  }

  /*
   * Set the value of the configured field in the data source
   */
  protected boolean setValue(IDataSource dataSource, Object value) {
    // Check that there is a data source
    if (dataSource != null) {
      // Set field to have value
      dataSource.setValue(getFieldName(), value);
      // Returns true once the value is written, and false only when there is no data source.
      return true;
    }
    else {
      this.debugManager.debug(4, getName(),
                              "Data source is null");
      return false;
    }
  }
}
