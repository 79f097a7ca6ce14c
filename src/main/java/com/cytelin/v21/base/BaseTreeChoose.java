package com.cytelin.v21.base;

import com.cytelin.ui.iface.IDataField;
import com.cytelin.ui.iface.IDataSource;
import com.cytelin.ui.iface.IVButton;
import com.cytelin.ui.iface.IVEditableDataTableModel;
import com.cytelin.ui.iface.IVEditableGrid;
import com.cytelin.ui.iface.IVInput;
import com.cytelin.ui.iface.IVNode;
import com.cytelin.ui.iface.IVPanel;
import com.cytelin.ui.iface.IVTreeLookup;
import com.cytelin.ui.iface.IVTreeLookupSelector;
import com.cytelin.ui.util.VFocusRequester;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.factory2.DebugManagerFactory;
import uk.co.datafit.system.factory2.ServiceManagerFactory;
import uk.co.datafit.system.iface.IData;
import uk.co.datafit.system.iface.IInput;
import uk.co.datafit.system.iface.ITransaction;
import uk.co.datafit.system.iface2.IDebugManager;

/**
 * BaseTreeChoose is a class derived from BasePNP that can be invoked by a
 * 'Lookup' button; it retrieves a tree structure corresponding to the contents of
 * a field on the panel, and presents this in a tree dialog for the user to select
 * an entry. The value of the selected entry is then set in the same field that
 * was used to retrieve the tree structure.
 */
public abstract class BaseTreeChoose extends BasePNP
{
  // name of field or grid control used for the lookup
  private String controlName = null;

  // name of string format used to display the tree nodes
  private String formatName = null;

  // name of field to which lookup value will be set
  private String fieldName = null;

  // collection column index in case grid is being used instead of field
  protected int column = 0;

  //	name of business object
  private String businessObjectName = null;
  
  //	name of lookup group fetcher
  private String lookupGroupFetcherName = null;
  
  // name of delete button
  private String deleteButtonName = "btnDelete"; // default is "btnDelete"
  
  // whether the lookup component should be disabled after setting the lookup value
  private boolean disableDataField = false; // default is false
  
  // whether the delete button should be enabled after setting the lookup value
  private boolean enableDeleteButton = false; // default is false
  
  // value returned from perform method if nothing is found
  protected static final int EMPTY = 2;
  
  /**
   * The panel, field and grid are kept in fields for setValue and subclasses; field and grid are
   * never cleared between calls, so a value from an earlier run can remain.
   */
  protected IVPanel panel;
  
  protected IDataField field = null;
  
  protected IVEditableGrid grid = null;
  
  // debug manager
  protected IDebugManager debugManager;
  
  /**
   * Lookup code.
   *
   * @param	data		an IInput object
   * @param	trans		a transaction object
   * @return	The status -      1 for success
   *             -      0 for error/failure
   *             -      2 for empty
   * @throws	VException	if a system level exception occurs
   */
  public int doInteraction(IInput data, ITransaction trans) throws VException
  {
    if (data instanceof IVInput)
    {
      // get panel
      panel = (IVPanel)((IVInput)data).getPanel();
      if (panel != null)
      {
        debugManager = DebugManagerFactory.findDebugManager(panel.getContext());
        // check if bean properties have been set
        if (getControlName() == null)
        {
          log.logError(getName() + " controlName has not been set");
          return 0;
        }
        else
        if (getFieldName() == null)
        {
          log.logError(getName() + " fieldName has not been set");
          return 0;
        }
        else
        if (getFormatName() == null)
        {
          log.logError(getName() + " formatName has not been set");
          return 0;
        }
        else
        if (getBusinessObjectName() == null)
        {
          log.logError(getName() + " businessObjectName has not been set");
          return 0;
        }
        else
        {
          IDataSource ds = panel.getDataSource();

          // get parent window from the panel
          java.awt.Component comp = panel.getComponent();
          java.awt.Container cont = null;
          // This walks up the container chain to the nearest Window, which becomes the dialog
          // owner; window stays null when none is found.
          if (comp instanceof java.awt.Container)
          {
            cont = (java.awt.Container)comp;
          }
          else
          {
            cont = comp.getParent();
          }
          while (cont != null && !(cont instanceof java.awt.Window))
          {
            cont = cont.getParent();
          }
          java.awt.Window window = null;
          if (cont instanceof java.awt.Window)
          {
            window = (java.awt.Window)cont;
          }

          // get the lookup service from the service manager
          IVTreeLookup lookup =
            (IVTreeLookup)ServiceManagerFactory.findServiceManager(panel.getContext()).getServiceObject("TreeLookup");

          //Checking if the lookup dialog is centered according to application.properties;
          boolean isCenter = panel.getApplicationProperties().getProperty("lookups.centre", "true").equals("false") ? false : true;
          if(!isCenter){
            Component inputField = panel.getComponentByName(getControlName());
            if (inputField != null) {
              // create an instance of the lookup using parent window, panel and input field
              lookup.createDialog(window, panel, inputField); // creates the dialog positioned by the input field
            } else {
              debugManager.debug(4, getName(), "Control named '" +
                        getControlName() + "' cannot be found");
              // This return skips the finally block below, so the dialog created earlier is not
              // destroyed here.
              return 0;
            }
          }else{
            // create an instance of the lookup using parent window and panel
            lookup.createDialog(window, panel); // creates the centered dialog
          }
          
	      // customise the lookup dialog
          customiseLookupDialog(lookup, panel);
	    
          String key = null;
          // For a grid the key is read from the selected row at the configured column; with no
          // selection the row is -1.
          Component c = panel.getComponentByName(getControlName());
          if (c instanceof IDataField)
          {
        	field = (IDataField)c;
        	// The cast needs the field value to be a String or null; any other type throws
        	// ClassCastException.
        	key = (String)field.getValue();        
          }
          else
        	  if (c instanceof IVEditableGrid)
        	  {
        		  grid = (IVEditableGrid)c;
        		  int row = grid.getTable().getSelectedRow();
        		  IVEditableDataTableModel model =
        			  (IVEditableDataTableModel)grid.getModel();
				  key = (String)model.getValueAt(row, column);
        	  }
        	  else
        	  {
              	  // The lookup goes on with a null key when the control is neither a field nor a
              	  // grid.
              	  log.logError(getName() + " Control named '" +
	          		      getControlName() + "' cannot be found");
        	  }

            try
            {
         	  // fetch structure matching key value from database
          	IVNode top = getStructure(panel, key);
           	// The finally block destroys the dialog on every path inside this try, including the
           	// early returns.
           	if (top != null)
          	{
          	  // have something to present in a dialog
          	  IVNode sel = null;
          	  IVTreeLookupSelector selector = null;

          	  // get the node to be selected initially
          	  sel = getStartingSelection(panel, key, top);

              // get the selector used to check whether a node is selectable
              selector = getLookupSelector(panel, key, top);

              // pass the node to the lookup service to be displayed in the interface 
              lookup.showTree(top, getFormatName(), sel, selector);

              // get the data selected from the tree
              IData d = lookup.getSelectedData();

              // check again that we still have data
              if (d != null)
              {
                // get the value corresponding to Component and set it in the data source if
                // it was changed
                if (setValue(panel, ds, d))
                {
                  // update the hashtable
                  panel.putIntoDataHashtable(getControlName(), d);
                  
                  // disable the data field if required
                  if (disableDataField)
                  {
                   // field is tested first, so a field set on an earlier run takes precedence over
                   // a grid.
                   if (field != null) {
                     disableDataField(field);
                   } else if (grid != null){
                     disableGrid(grid);
                   }
                  }
                  
                  // enable the delete button if required
                  if (enableDeleteButton)
                  {
                    IVButton deleteBtn = (IVButton)panel.getComponentByName(getDeleteButtonName());
                    enableDeleteButton(deleteBtn);
                  }
                  
                  // return OK if everything is running smoothly
                  return 1;
                }
                else
                {
                  return 0;
                }
              }
              else
              {
                // Put cursor back into field
                if (field != null)
                  VFocusRequester.requestFocus(field.getDataComponent());
                return 0;
              }
            }
            else
            {
              log.logError(getName() + " No results can be found");
              // EMPTY, value 2, tells callers that nothing was found, which is distinct from
              // failure (0).
              return EMPTY;
            }
          }
          catch (VException e)
          {
            log.logError(getName() + " Error occurred during getStructure", e);
          }
          finally
          {
            // destroy dialog
            lookup.destroyDialog();
          }
        }

      }
      else
      {
        log.logError(getName() + " No panel in input data");
      }
    }
    else
    {
      log.logError(getName() + " Data is not of type IVInput");
    }

    return 0;
  }

  /**
   * Gets the structure to be displayed. Must be implemented by each derived class.
   * 
   * @param	panel	the panel
   * @param	key		is the key to use in fetching the structure
   */
  abstract protected IVNode getStructure(IVPanel panel, String key) throws VException;

  /**
   * Selects a node in the structure. Must be implemented by each derived class.
   * 
   * @param	panel	the panel
   * @param	key		is the key to use in fetching the structure
   * @param	top		is the tree structure 
   */
  abstract protected IVNode getStartingSelection(IVPanel panel, String key, IVNode top);

  /**
   * Gets the lookup selector. Must be implemented by each derived class.
   *
   * @param	panel		the panel
   * @param	key		is the key to use in fetching the structure
   * @param	top		is the tree structure
   */
  abstract protected IVTreeLookupSelector getLookupSelector(IVPanel panel, String key, IVNode top);

  /**
   * Gets the formatName property.
   * 
   * @return Returns a String
   */
  public String getFormatName()
  {
    return formatName;
  }

  /**
   * Sets the formatName property.
   * 
   * @param formatName The formatName to set
   */
  public void setFormatName(String formatName)
  {
    this.formatName = formatName;
  }

  /**
   * Gets the fieldName.
   *
   * @return Returns a String
   */
  public String getFieldName()
  {
    return fieldName;
  }

  /**
   * Sets the fieldName.
   * 
   * @param fieldName The fieldName to set
   */
  public void setFieldName(String fieldName)
  {
    this.fieldName = fieldName;
  }

  /**
   * Gets the controlName.
   * 
   * @return Returns a String
   */
  public String getControlName()
  {
    return controlName;
  }

  /**
   * Sets the controlName.
   * 
   * @param controlName The controlName to set
   */
  public void setControlName(String controlName)
  {
    this.controlName = controlName;
  }

  /**
   * Gets the column.
   * 
   * @return Returns a int
   */
  public int getColumn()
  {
    return column;
  }

  /**
   * Sets the column.
   * 
   * @param column The column to set
   */
  public void setColumn(int column)
  {
    this.column = column;
  }
  
  /**
   * Gets the businessObjectName.
   *
   * @return Returns a String
   */
  public String getBusinessObjectName()
  {
    return businessObjectName;
  }

  /**
   * Sets the businessObjectName.
   * 
   * @param businessObjectName The businessObjectName to set
   */
  public void setBusinessObjectName(String businessObjectName)
  {
    this.businessObjectName = businessObjectName;
  }
  
  /**
   * Gets the lookupGroupFetcherName.
   * 
   * @return Returns a String
   */
  public String getLookupGroupFetcherName()
  {
    return lookupGroupFetcherName;
  }

  /**
   * Sets the lookupGroupFetcherName.
   * 
   * @param lookupGroupFetcherName The lookupGroupFetcherName to set
   */
  public void setLookupGroupFetcherName(String lookupGroupFetcherName)
  {
    this.lookupGroupFetcherName = lookupGroupFetcherName;
  }
  
  /**
   * Gets the deleteButtonName.
   * 
   * @return Returns a String
   */
  public String getDeleteButtonName()
  {
    return deleteButtonName;
  }

  /**
   * Sets the deleteButtonName.
   * 
   * @param deleteButtonName The deleteButtonName to set
   */
  public void setDeleteButtonName(String deleteButtonName)
  {
    this.deleteButtonName = deleteButtonName;
  }
  
  /**
   * Sets the value of the chosen field.
   * 
   * @param	panel		the panel
   * @param	ds			the data source
   * @param	d			the data selected from the tree
   * @return	A boolean:	 - true if the value was set
   * 						 - false otherwise
   * @throws	VException	if a system level exception occurs
   */
  protected boolean setValue(IVPanel panel, IDataSource ds, IData d) throws VException
  {
    if (ds == null)
    {
      // Error - no data source
      log.logError(getName() + " Data source is null");
      return false;
    }
    else
    if (field == null && grid == null)
    {
      // Error - neither a field nor a grid was found
      log.logError(getName() + " Field and grid are both null");
      return false;
    }
    else
    {
      // Set data into datasource

      if (getFieldName().indexOf('.') == -1)
      {
        // A fieldName with no dot means the whole selected object replaces the data object, or the
        // whole grid row.
        if (field != null) {
          ds.setDataObject(d);
        } else {
          int row = grid.getTable().getEditingRow();
          if (row == -1)
            row = grid.getTable().getSelectedRow();
          // Any cell editing is cancelled before the model changes, so an open editor cannot write
          // its stale value back; editing then starts in the same cell.
          if (grid.getTable().getCellEditor() != null)
            grid.getTable().getCellEditor().cancelCellEditing();
          IVEditableDataTableModel model = (IVEditableDataTableModel)grid.getModel();
          model.setRowData(d, row);
          grid.startEditingAt(row, column);
        }
      }
      else
      {
        if (field != null) {
          ds.setValue(getFieldName(), d);
        } else {
          int row = grid.getTable().getEditingRow();
          if (row == -1)
            row = grid.getTable().getSelectedRow();
          if (grid.getTable().getCellEditor() != null)
            grid.getTable().getCellEditor().cancelCellEditing();
          IVEditableDataTableModel model = (IVEditableDataTableModel)grid.getModel();
          IData data = model.getRowData(row);
          // Only the part after the first dot names the row property; for example "order.customer"
          // sets "customer" on the row data. In the field case the full dotted name goes to the
          // data source.
          int i = getFieldName().indexOf(".");
          data.setValue(getFieldName().substring(i + 1), d);
          grid.startEditingAt(row, column);
        }
      }
    }
    return true;
  }
  
  /**
   * Sets the disableDataField property.
   * 
   * @param disableDataField The disableDataField property to set
   */
  public void setDisableDataField(boolean disableDataField)
  {
    this.disableDataField = disableDataField;
  }
  
  /**
   * Gets the disableDataField property.
   * 
   * @return Returns a boolean
   */
  public boolean getDisableDataField()
  {
    return disableDataField;
  }
  
  /**
   * Disables the data field in which the lookup value is entered.
   */
  protected void disableDataField(IDataField field)
  {
    field.setEnabled(false);
  }
  
  /**
   * Disables the grid in which the lookup value is entered.
   */
  protected void disableGrid(IVEditableGrid grid)
  {
    grid.setEnabled(false);
  }

  /**
   * Sets the enableDeleteButton property.
   * 
   * @param enableDeleteButton The enableDeleteButton property to set
   */
  public void setEnableDeleteButton(boolean enableDeleteButton)
  {
    this.enableDeleteButton = enableDeleteButton;
  }
  
  /**
   * Gets the enableDeleteButton property.
   * 
   * @return Returns a boolean
   */
  public boolean getEnableDeleteButton()
  {
    return enableDeleteButton;
  }
  
  /**
   * Enables the delete button if necessary.
   */
  protected void enableDeleteButton(IVButton deleteBtn)
  {
    if (deleteBtn != null)
    {
      deleteBtn.setEnabled(true);
    }
    else
    {
      // debug
      log.logError(getName() + " Delete button cannot be found", new Exception());
    }
  }
  
   /**
    * Customise lookup dialog.
    * Can be overridden by each derived class.
    *
    * @param	lookup       an IVTreeLookup object
    * @param	panel        an IVPanel object
    */   
  protected void customiseLookupDialog(IVTreeLookup lookup, IVPanel panel){}
}
