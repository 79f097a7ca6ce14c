package com.cytelin.v21.base;

import com.cytelin.ui.iface.IDataField;
import com.cytelin.ui.iface.IDataSource;
import com.cytelin.ui.iface.ILookup;
import com.cytelin.ui.iface.ILookupGroupFetcher;
import com.cytelin.ui.iface.IVBaseInputField;
import com.cytelin.ui.iface.IVButton;
import com.cytelin.ui.iface.IVInput;
import com.cytelin.ui.iface.IVPanel;
import com.cytelin.ui.util.VFocusRequester;
import com.cytelin.v21.bobject.BusinessObjectManagerFactory;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.factory2.DebugManagerFactory;
import uk.co.datafit.system.factory2.ServiceManagerFactory;
import uk.co.datafit.system.iface.IData;
import uk.co.datafit.system.iface.IInput;
import uk.co.datafit.system.iface.ITransaction;
import uk.co.datafit.system.iface2.IBusinessObject;
import uk.co.datafit.system.iface2.IDebugManager;

/**
 * Process navigation point used to run lookups.
 */
public class BaseChoosePNP extends BasePNP
{
  private String controlName = null;
  private String formatName = null;
  private String fieldName = null;
  private String businessObjectName = null;
  private String lookupGroupFetcherName = null;
  private String deleteButtonName = "btnDelete";
  private boolean disableDataField = false;
  private boolean enableDeleteButton = false;
  private boolean fetchByGroup = true;

  /** The Datafit Debug Manager */
  protected IDebugManager debugManager;

  /**
   * Path index returned when the lookup has no entries to show.
   */
  protected static final int EMPTY = 2;

  /**
   * The main interaction point it displays the correct lookup and does the
   * relevant disabling of component
   *
   * @param data The input data, this must be an IVInput
   * @param transaction The current transaction
   * @return The index of the next PNP to move to
   * @exception VException If an unexpected error occurs
   */
  public int doInteraction(IInput data, ITransaction transaction) throws VException
  {
    if(data instanceof IVInput)
    {
      IVPanel panel = (IVPanel)((IVInput)data).getPanel();
      if (panel != null)
      {
        debugManager = DebugManagerFactory.findDebugManager(panel.getContext());
        // All four names must be set; if any is missing, path 0 is taken before any dialog is
        // created.
        if (getControlName() == null)
        {
           debugManager.debug(4, getName(), "controlName has not been set");
           return 0;
        }
        if (getFieldName() == null)
        {
           debugManager.debug(4, getName(), "fieldName has not been set");
           return 0;
        }
        if (getFormatName() == null)
        {
           debugManager.debug(4, getName(), "formatName has not been set");
           return 0;
        }
        if (getBusinessObjectName() == null)
        {
           debugManager.debug(4, getName(), "businessObjectName has not been set");
           return 0;
        }
        IDataSource dataSource = panel.getDataSource();
        Component comp = panel.getComponent();
        Container cont = null;
        // Walks up from the panel component to the enclosing Window, which becomes the dialog
        // owner; window stays null if there is none.
        if (comp instanceof Container)
        {
          cont = (Container)comp;
        }
        else
        {
          cont = comp.getParent();
        }
        while (cont != null && !(cont instanceof Window))
        {
          cont = cont.getParent();
        }
        Window window = null;
        if (cont instanceof Window)
        {
          window = (Window) cont;
        }
        ILookup lookup = (ILookup) ServiceManagerFactory.findServiceManager( panel.getContext() ).getServiceObject("Lookup");
        // Only the exact value "false" anchors the dialog to the input field; a missing property
        // or any other value centres it.
        if(panel.getApplicationProperties().getProperty("lookups.centre", "true").equals("false"))
        {
          IVBaseInputField inputField = (IVBaseInputField) panel.getComponentByName(getControlName());
          if (inputField == null)
          {
            debugManager.debug(4, getName(), "Control named '"+getControlName()+"' cannot be found");
            return 0;
          }
          lookup.createDialog(window, panel, inputField.getComponent());
        }
        else
        {
          lookup.createDialog(window, panel);
        }
        // Subclasses may adjust the dialog here, after creation and before headers and data are
        // loaded.
        customiseLookupDialog(lookup, panel);
        // Header resources are found by the format name with "Header" appended, e.g. "Stock" gives
        // "StockHeader".
        lookup.setHeaders(getFormatName()+"Header");
        IDataField field = (IDataField) panel.getComponentByName(getControlName());
        // A missing field is only logged here, but later steps call field methods directly, so
        // with no field the selection and starting lookup steps need it present.
        if (field == null)
        {
          debugManager.debug(4, getName(), "Control named '"+getControlName()+"' cannot be found");
        }
        try
        {
          boolean entriesExist = true;
          // fetchAll mode loads every row at once and starts on the row chosen by
          // getStartingSelection.
          if (!fetchByGroup)
          {
            IData results[] = fetchAll(panel, dataSource);
            // A null result, returned when the business object is unknown, is handled the same as
            // an empty one and takes the EMPTY path.
            if (results != null && results.length > 0)
            {
              int sel = getStartingSelection(panel, field, results);
              lookup.showDataList(results, getFormatName(), sel);
            }
            else
            {
              entriesExist = false;
            }
          }
          else
          {
            ILookupGroupFetcher lookupGroupFetcher = null;
            // With no fetcher name, a null fetcher is passed on to the lookup; a name that cannot
            // be resolved is an error and takes path 0.
            if (lookupGroupFetcherName != null)
            {
              lookupGroupFetcher = (ILookupGroupFetcher) ServiceManagerFactory.findServiceManager( panel.getContext() ).getServiceObject(lookupGroupFetcherName);
              if (lookupGroupFetcher == null)
              {
                debugManager.debug(4, getName(), "Lookup Group fetcher named "+lookupGroupFetcherName+" could not be found");
                return 0;
              }
            }
            IBusinessObject businessObject = BusinessObjectManagerFactory.findBusinessObjectManager(panel.getContext()).newBusinessObject(getBusinessObjectName());
            // The starting position comes from the field's current value, matched by a partial
            // fetch.
            IBusinessObject startingBusinessObject = findStartingBusinessObject(panel, field, businessObject);
            entriesExist = lookup.showDataList(businessObject, lookupGroupFetcher, getFormatName(), startingBusinessObject);
          }
          if (entriesExist)
          {
            IData value = lookup.getSelectedData();
            // A null selection means the dialog was dismissed; focus goes back to the field and
            // path 0 is taken.
            if (value != null)
            {
              // setValue returns false when there is no data source; the field is then left
              // unchanged and path 0 is taken.
              if (setValue(panel, dataSource, value))
              {
                // The field is refreshed from the data source, then the chosen data is also stored
                // in the panel's data table under the control name.
                field.dataSourceChanged();
                panel.putIntoDataHashtable(getControlName(), value);
                if (disableDataField)
                {
                  disableDataField(field);
                }
                if (enableDeleteButton)
                {
                  IVButton deleteBtn = (IVButton) panel.getComponentByName(getDeleteButtonName());
                  enableDeleteButton(deleteBtn);
                }
                // Path 1 is taken only after a value has been set.
                return 1;
              }
            }
            else
            {
              VFocusRequester.requestFocus( field.getDataComponent() );
            }
          }
          else
          {
            debugManager.debug(4, getName(), "No results can be found");
            return EMPTY;
          }
        }
        catch(VException ve)
        {
          debugManager.debug(4, getName(), "Error occurred during fetchAll");
          ve.printStackTrace(System.out);
          return 0;
        }
        finally
        {
          // The dialog is always destroyed, including on early returns and exceptions inside the
          // try.
          lookup.destroyDialog();
        }
      }
      else
      {
        log.logError(getName()+" No panel in input data");
      }
    }
    else
    {
      log.logError(getName()+" Data is not of type IVInput");
    }
    return 0;
  }

  /**
   * Get the index of the row of the data to select, the default implementation
   * selects the first row
   *
   * @param panel The view box panel
   * @param field The current ui field
   * @param dataList The list of data to select from
   * @return The index of the row of the selected entry
   */
  protected int getStartingSelection(IVPanel panel, IDataField field, IData[] dataList)
  {
    return 0;
  }

  /**
   * Grab the starting business object from the database
   *
   * @param panel The view panel
   * @param field The current ui field
   * @param businessObject The current business object
   * @return The business object to start on
   */
  protected IBusinessObject findStartingBusinessObject(IVPanel panel, IDataField field, IBusinessObject businessObject) throws VException
  {
    // Uses the field's current value as text, or empty text when it has no value; this needs a
    // non-null field.
    Object value = field.getValue();
    return businessObject.fetchPartial(value == null ? "" : value.toString());
  }

  /**
   * Get the name of the format, to be used to load header files,
   * for showing data etc.
   *
   * @return The name of the format
   */
  public String getFormatName()
  {
    return formatName;
  }

  /**
   * Set the name of the format, to be used to load header files,
   * for showing data etc.
   * 
   * @param formatName The name of the format
   */
  public void setFormatName(String formatName)
  {
    this.formatName = formatName;
  }

  /**
   * Get the name of the field for the UI and Data source
   * to get/set the value to
   * 
   * @return The name of the field
   */
  public String getFieldName()
  {
    return fieldName;
  }

  /**
   * Set the name of the field for the UI and Data source
   * to get/set the value to
   * 
   * @param fieldName The name of the field
   */
  public void setFieldName(String fieldName)
  {
    this.fieldName = fieldName;
  }

  /**
   * Get the name of the control that is used to get the starting
   * selection data from.
   * 
   * @return The name of the control
   */
  public String getControlName()
  {
    return controlName;
  }

  /**
   * Set the name of the control that is used to get the starting
   * selection data from.
   *
   * @param controlName The name of the control
   */
  public void setControlName(String controlName)
  {
    this.controlName = controlName;
  }

  /**
   * Get the name of the business object to show.
   * 
   * @return The name of the business object
   */
  public String getBusinessObjectName()
  {
    return businessObjectName;
  }

  /**
   * Set the name of the business object to show.
   * 
   * @param businessObjectName The name of the business object
   */
  public void setBusinessObjectName(String businessObjectName)
  {
    this.businessObjectName = businessObjectName;
  }

  /**
   * Get the name of the lookup group fetcher
   * to use.
   * 
   * @return The current value
   */
  public String getLookupGroupFetcherName()
  {
    return lookupGroupFetcherName;
  }

  /**
   * Set the name of the lookup group fetcher
   * to use.
   * 
   * @param lookupGroupFetcherName The new value
   */
  public void setLookupGroupFetcherName(String lookupGroupFetcherName)
  {
    this.lookupGroupFetcherName = lookupGroupFetcherName;
  }

  /**
   * Get the name of the delete button
   * to use.
   *
   * @return The current value
   */
  public String getDeleteButtonName()
  {
    return deleteButtonName;
  }

  /**
   * Set the name of the delete button
   * to use.
   *
   * @param deleteButtonName The new value
   */
  public void setDeleteButtonName(String deleteButtonName)
  {
    this.deleteButtonName = deleteButtonName;
  }

  /**
   * Set the value for the field using the data source.
   *
   * @param panel The current view panel
   * @param dataSource The current data source
   * @param value The value to set using the field name
   */
  protected boolean setValue(IVPanel panel, IDataSource dataSource, IData value) throws VException
  {
    if (dataSource != null)
    {
      // The value is stored under fieldName, not controlName.
      dataSource.setValue(getFieldName(), value);
      return true;
    }
    debugManager.debug(4, getName(), "Data source is null");
    return false;
  }

  /**
   * Set the boolean flag which tells the PNP whether to disable the data
   * field. The default is false
   *
   * @param disableDataField The flag to set
   */
  public void setDisableDataField(boolean disableDataField)
  {
    this.disableDataField = disableDataField;
  }

  /**
   * Get the boolean flag which tells the PNP whether to disable the data
   * field. The default is false
   *
   * @return The flag to set
   */
  public boolean getDisableDataField()
  {
    return disableDataField;
  }

  /**
   * Disable the datafield.
   * 
   * @param field The field to configure
   */
  protected void disableDataField(IDataField field)
  {
    if (field != null)
    {
      field.setEnabled(false);
    }
  }

  /**
   * Set the boolean flag which tells the PNP whether to enable the delete
   * button. The default is false
   *
   * @param enableDeleteButton The flag to set
   */
  public void setEnableDeleteButton(boolean enableDeleteButton)
  {
    this.enableDeleteButton = enableDeleteButton;
  }

  /**
   * Get the boolean flag which tells the PNP whether to enable the delete
   * button. The default is false
   *
   * @return The flag to set
   */
  public boolean getEnableDeleteButton()
  {
    return enableDeleteButton;
  }

  /**
   * Set the boolean flag which tells the PNP whether to fetch the data
   * by group, if set to false all the data is fetched at once
   * using fetchAll. The default is true
   *
   * @param fetchByGroup The flag to set
   */
  public void setFetchByGroup(boolean fetchByGroup)
  {
    this.fetchByGroup = fetchByGroup;
  }

  /**
   * Get the boolean flag which tells the PNP whether to fetch the data
   * by group, if set to false all the data is fetched at once
   * using fetchAll. The default is true
   *
   * @return The flag to set
   */
  public boolean getFetchByGroup()
  {
    return fetchByGroup;
  }

  /**
   * Enable the delete button.
   * 
   * @param deleteBtn The delete button to enable
   */
  protected void enableDeleteButton(IVButton deleteBtn)
  {
    if (deleteBtn != null)
    {
      deleteBtn.setEnabled(true);
    }
    else
    {
      // A new Exception is passed only so the log records a stack trace of where the button lookup
      // failed.
      log.logError(getName()+" Delete button cannot be found", new Exception());
    }
  }

  /**
   * Perform the fetch of all using the business defined,
   * if the business object cannot be found a debug message is
   * issued and a null is returned.
   *
   * @param panel The view panel
   * @param dataSource The current data source
   * @return The results of the fetch or null if an error occurred
   * @exception VException If any error occurs during the fetch
   */
  protected IData[] fetchAll(IVPanel panel, IDataSource dataSource) throws VException
  {
    IBusinessObject businessObject = BusinessObjectManagerFactory.findBusinessObjectManager(panel.getContext()).newBusinessObject(getBusinessObjectName());
    if (businessObject != null)
    {
      // rawFetchAll returns every row of the business object; the results are not paged.
      return businessObject.rawFetchAll();
    }

    debugManager.debug(4, getName(), "'"+getBusinessObjectName()+"' could not be found");
    return null;
  }

  /**
   * Override to customise the lookup dialog before it is loaded with data,
   * the default implementation does nothing.
   * 
   * @param lookup The lookup to customise
   * @param panel The view panel
   */
  protected void customiseLookupDialog(ILookup lookup, IVPanel panel)
  {
  }
}
