package com.cytelin.v21.base;

import com.cytelin.ui.iface.IMessageBox;
import com.cytelin.ui.iface.IVEditableDataTableModel;
import com.cytelin.ui.iface.IVEditableGrid;

import uk.co.datafit.system.error.UpdateException;
import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.factory2.ServiceManagerFactory;
import uk.co.datafit.system.iface.IData;
import uk.co.datafit.system.iface2.IBusinessObject;
import uk.co.datafit.system.iface2.IInstanceComponent;

/**
 * PNP responsible for posting an underlying business object to the database.
 * This is similar to the {@link com.cytelin.v21.base.BasePostPNP BasePostPNP}, however updates and deletes the rows
 * of a grid as well. The post is by default performed before the grid rows are updated (and deleted), but with a flag
 * (PostBeforeTable), the grid rows can be updated first.
 * 
 * In the case of a database error, the data on the grid is not reset. During a reload:
 * 	- the deleted rows are ignored (i.e. if the rows are marked for deletion, then the deletion is still performed
 *    so an attempt at eventual re-post will perform the deletion)
 *  - all other rows are reloaded
 */
public class BaseCombinedPostPNP extends BasePostPNP
{
  /** The VEditableGrid control name */
  private String gridControlName = null;
  /**
   * When true, the main object is posted before the grid rows; when false, after them.
   */
  private boolean postBeforeTable = true;

  /**
   * Does the post and performs the appropriate methods
   * (Update, Insert or Delete) on the grid rows.
   *
   * @param dataSourceObject The current object
   * @param instanceComponent the instance of the component
   * @return True if the post has succeeded
   * @exception VException If an unexpected error occurs
   */
  @Override
  protected boolean post(IData dataSourceObject, IInstanceComponent instanceComponent) throws VException
  {
    // Both grid checks run before anything is posted, so a misconfigured grid writes nothing.
    if (getGridControlName() == null)
    {
      debugManager.debug(4, getName(), "gridControlName has not been set");
      return false;
    }
    IVEditableGrid grid = (IVEditableGrid) panel.getComponentByName(getGridControlName());
    if (grid == null)
    {
      debugManager.debug(4, getName(), "Grid control named "+getGridControlName()+" could not be found");
      return false;
    }
    if (postBeforeTable)
    {
      // A failed main post stops the method before any grid row is touched.
      if (!super.post(dataSourceObject, instanceComponent))
      {
        return false;
      }
    }
    IVEditableDataTableModel model = (IVEditableDataTableModel)grid.getModel();
    // Rows are posted in index order; the loop stops at the first UpdateException, so earlier rows
    // stay posted.
    int size = grid.nrRows();
    for(int i=0;i<size;i++)
    {
      try
      {
        postRow(dataSourceObject, grid, i, model.getRowData(i));
      }
      catch(UpdateException ue)
      {
        IMessageBox messageBox = (IMessageBox)ServiceManagerFactory.findServiceManager(panel.getContext()).getServiceObject("MessageBox");
        // The data source object is assumed to be an IBusinessObject here; it is reloaded so the
        // panel matches the database.
        IBusinessObject bo = (IBusinessObject)dataSourceObject;
        if (bo.reload())
        {
          // The message differs only by whether the reload worked; in both cases false is
          // returned.
          messageBox.showMessage("GridUpdateException", "GridUpdateExceptionTitle", 32,panel.getComponent());
        }
        else
        {
          messageBox.showMessage("GridUpdateExceptionReloadFailed", "GridUpdateExceptionTitle", 32,panel.getComponent());
        }
        return false;
      }
    }
    // Reached only when every row posted without an UpdateException.
    if (!postBeforeTable)
    {
      if (!super.post(dataSourceObject, instanceComponent))
      {
        return false;
      }
    }
    return true;
  }

  /**
   * Reload the grid rows in the event of an update failure,
   * rows marked for deletion are left as they are.
   *
   * @param bo The current business object
   */
  @Override
  protected void resetOnFailure(IBusinessObject bo)
  {
    IVEditableGrid grid = (IVEditableGrid) panel.getComponentByName(getGridControlName());
    if (grid == null)
    {
      debugManager.debug(4, getName(), "Grid control named "+getGridControlName()+" could not be found");
      return;
    }
    IVEditableDataTableModel model = (IVEditableDataTableModel)grid.getModel();
    int size = grid.nrRows();
    for(int i=0;i<size;i++)
    {
      // Rows marked for deletion are not reloaded, so their deletion is tried again on the next
      // post.
      if (!grid.isRowMarkedForDeletion(i))
      {
        try
        {
          reloadRow(bo, model.getRowData(i));
        }
        catch(VException v)
        {
        }
      }
    }
  }

/**
   * Reload the row using the default implementation,
   * If the row data is a business object then reload the row.
   *
   * @param dataSourceObject The current business object
   * @param rowData The data for the current row
   * @exception VException If any error occurs
   */
  protected void reloadRow(IData dataSourceObject, IData rowData) throws VException
  {
    if (rowData instanceof IBusinessObject)
    {
      ((IBusinessObject)rowData).reload();
    }
  }

  /**
   * Post the row using the default implementation,
   * If the row data is a business object then do the
   * appropriate update, insert or post.
   *
   * @param dataSourceObject The current business object
   * @param grid The current grid
   * @param row The index of the row to post
   * @param rowData The data for the current row
   * @exception VException If any error occurs during the post
   */
  protected void postRow(IData dataSourceObject, IVEditableGrid grid, int row, IData rowData) throws VException
  {
    // Deletion is checked first, so a row that is both new and marked for deletion goes to
    // deleteNewRow, never to postNewRow.
    if (grid.isRowMarkedForDeletion(row))
    {
      if (grid.isRowNew(row))
      {
        deleteNewRow(dataSourceObject, rowData);
      }
      else
      {
        deleteRow(dataSourceObject, rowData);
      }
    }
    else
    {
      if (grid.isRowNew(row))
      {
        postNewRow(dataSourceObject, rowData);
      }
      else
      {
        postRow(dataSourceObject, rowData);
      }
    }
  }

  /**
   * Delete new rows using the default implementation,
   * This method does nothing and should be overridden
   * if new rows can be created.
   *
   * @param dataSourceObject The current business object
   * @param rowData The data for the current row
   * @exception VException If any error occurs
   */
  protected void deleteNewRow(IData dataSourceObject, IData rowData) throws VException
  {
    // nothing here, if a new row is create then
    // it will have no table associated with it
    // when it is saved.  It will exist only when
    // the grid is reloaded
  }

  /**
   * Post a new row using the default implementation,
   * which at present is to perform a normal post
   *
   * @param dataSourceObject The current business object
   * @param rowData The data for the current row
   * @exception VException If any error occurs during the post
   */
  protected void postNewRow(IData dataSourceObject, IData rowData) throws VException
  {
    postRow(dataSourceObject, rowData);
  }

  /**
   * Delete the current row using the default implementation,
   * Perform a setMonitor(true) and delete on the object
   *
   * @param dataSourceObject The current business object
   * @param rowData The data for the current row
   * @exception VException If any error occurs during the delete
   */
  protected void deleteRow(IData dataSourceObject, IData rowData) throws VException
  {
    // Non business-object rows are skipped without error.
    if (rowData instanceof IBusinessObject)
    {
      ((IBusinessObject)rowData).setMonitor(true);
      ((IBusinessObject)rowData).delete();
    }
  }

  /**
   * Do a post on the given row using the default implementation,
   * setMonitor is called on the business object before the post.
   *
   * @param dataSourceObject The current business object
   * @param rowData The data for the current row
   * @exception VException If any error occurs during the post
   */
  protected void postRow(IData dataSourceObject, IData rowData) throws VException
  {
    if (rowData instanceof IBusinessObject)
    {
      ((IBusinessObject)rowData).setMonitor();
      ((IBusinessObject)rowData).post();
    }
  }

  /**
   * Get the VEditableGrid control name
   *
   * @return The current control name
   */
  public String getGridControlName()
  {
    return gridControlName;
  }

  /**
   * Set the VEditableGrid control name
   *
   * @param gridControlName The new value
   */
  public void setGridControlName(String gridControlName)
  {
    this.gridControlName = gridControlName;
  }

  /**
   * Get the flag indicating whether the post is performed before
   * the table or vice versa
   *
   * @return The current value
   */
  public boolean getPostBeforeTable()
  {
    return postBeforeTable;
  }

  /**
   * Set the flag indicating whether the post is performed before
   * the table or vice versa
   *
   * @param postBeforeTable The new value
   */
  public void setPostBeforeTable(boolean postBeforeTable)
  {
    this.postBeforeTable = postBeforeTable;
  }
}
