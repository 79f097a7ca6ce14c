package com.cytelin.v21.base;

import com.cytelin.ui.iface.ITableSetService;
import com.cytelin.ui.iface.IVEditableDataTableModel;
import com.cytelin.ui.iface.IVEditableGrid;
import com.cytelin.ui.iface.IVPanel;

import uk.co.datafit.system.base.BeansApplet;
import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.factory2.DebugManagerFactory;
import uk.co.datafit.system.iface.IData;
import uk.co.datafit.system.iface2.IDebugManager;
import uk.co.datafit.system.iface2.IInstanceComponent;

/**
 * BaseTableSetService is a class derived from BeansApplet
 * which implements ITableSetService, and is the parent class for all services that are invoked
 * when the contents of a table are changed.
 */
public abstract class BaseTableSetService extends BeansApplet implements ITableSetService
{
  // name of property to be set to child
  private String fieldName = null;

  // debug manager
  protected IDebugManager debugManager;

  // panel
  protected IVPanel panel = null;

  // table
  protected IVEditableGrid grid = null;
  
  // selected row in table
  protected int row = -1;

  // selected column in table
  protected int column = -1;
  
  // whether the new field value should be checked if equal to current value
  private boolean checkEqualRequired = true;

  /**
   * @see com.cytelin.ui.iface.ITableSetService#setValueAt(int, int, Object, IVEditableGrid,
   *      IVPanel)
   */
  public boolean setValueAt(int row, int column, Object aValue, IVEditableGrid grid, IVPanel panel)
  {
    // set panel, grid, row and column for later use
    this.row = row;
    // These fields are assigned before the fieldName check so that subclasses reach the current
    // grid cell from fetchEqual and setValue.
    this.column = column;
    this.grid = grid;
    this.panel = panel;

    // get debug manager from factory
    IDebugManager dm = debugManager = DebugManagerFactory.findDebugManager(panel.getContext());

    // check if bean properties have been set
    if (getFieldName() == null)
    {
      String nm = getName();
      dm.debug(4, nm, "fieldName has not been set");
      return false;
    }
    else
    {
      try
      {
        // A null value never reaches fetchEqual; entity stays null, and setValue then clears a
        // non-null field.
        IData entity = null;
        if (aValue != null)
          entity = fetchEqual(aValue, panel.getContext());   
        
        // get model from table
        IVEditableDataTableModel model =
          (IVEditableDataTableModel)grid.getModel();
        
        // set appropriate value in the row data
        setValue(row, column, entity, grid, model);
          
        // True is returned whether or not setValue actually changed the row.
        return true;
      }
      catch (VException e)
      {
        // print debug message
        String nm = getName();
        // Only a VException from fetchEqual or setValue ends here; the method then returns false
        // and the row is left as it was.
        dm.debug(4, nm, "Error occurred during fetchEqual");
        e.printStackTrace(System.out);
      }
    }
    return false;
  }

  /**
   * Fetches from the database a record which has keys equal to the values in a
   * given record. Must be implemented by each derived class.
   * 
   * @param	aValue		the value to be set to the field name
   * @param	ctxt		       an IInstanceComponent object
   * @return	IData	        a data object
   * @throws	VException	if a system level exception occurs
   */
  abstract protected IData fetchEqual(Object aValue, IInstanceComponent ctxt) throws VException;
  
  /**
   * Based on the retrieved entity, the curValue and the checkEqualRequired flag,
   * decide whether the entity should be set to the field name.
   * 
   * @param entity        the retrieved entity
   * @param curValue      the current value of the field
   * @return boolean      should the entity be set to the field
   */
  protected boolean shouldDataBeUpdated(IData entity, Object curValue)
  {
    //only one of them is null, so update
    if (curValue == null && entity != null || curValue != null && entity == null)
    {
      // Exactly one side is null, so the values differ and the field must be written.
      return true;
    }
      
    //both are null do nothing
    if (curValue == null && entity == null)
      return false;

    //ok now can do the check if required
    if (checkEqualRequired)
      return !curValue.equals(entity);
    
    // With checkEqualRequired off, every non-null entity is written even when it equals the
    // current value.
    return true;
  }
  
  /**
   * Set the retrieved entity into the fieldName property of the row data
   * @param row           the row in the grid
   * @param column        the column in the grid
   * @param entity        the retrieved entity
   * @param grid          the grid
   * @param model         the model
   */
  protected void setValue(int row, int column, IData entity, IVEditableGrid grid, IVEditableDataTableModel model)
  {
      // get the entity and the value from the data object
      IData data = model.getRowData(row);
      // The field is read and written under fieldName on the whole row data object; the row and
      // column arguments only pick the row.
      Object curValue = data.getValue(getFieldName());
      if (shouldDataBeUpdated(entity, curValue))
      {
        data.setValue(getFieldName(), entity);
      }      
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
   * Return whether the set value needs to check for equality
   * @return whether equality is checked
   */
  public boolean getCheckEqualRequired()
  {
    return checkEqualRequired;
  }
  
  /**
   * Set whether the set value needs to check for equality
   * @param checkEqualRequired whether equality is checked
   */
  public void setCheckEqualRequired(boolean checkEqualRequired)
  {
   this.checkEqualRequired = checkEqualRequired;
  }
}
