package com.cytelin.v21.base;

import com.cytelin.ui.base.VDataWrapper;
import com.cytelin.ui.iface.IMessageBox;
import com.cytelin.ui.iface.IVEditableDataTableModel;
import com.cytelin.ui.iface.IVEditableGrid;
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

/**
 * Base class for posting the rows from an editable grid control in a panel.
 *
 */
public class BaseTablePostPNP extends BasePNP {

  protected IDebugManager debugManager;
  /**
   * Reset at the start of each interaction so setMonitor is called once per post, on the first row
   * actually posted or deleted.
   */
  protected boolean setMonitorCalled=false;
  private String gridControlName = null;
  /**
   * Default confirmation message key shown before posting.
   */
  private String message = "SurePost";
  private boolean confirmPost = true;

  /**
   * Posts or deletes each row in the table model attached to the named editable grid control, then commits.
   * @param data the calling environment.
   * @param transaction the current user session.
   * @return 1 if success, 0 otherwise
   * @throws VException
   *
   */
  public int doInteraction(IInput data, ITransaction transaction) throws VException {
      setMonitorCalled=false;
      if (data instanceof IVInput) {
          IVPanel panel = (IVPanel) ((IVInput) data).getPanel();
          if (panel !=null) {
              debugManager = DebugManagerFactory.findDebugManager(panel.getContext());
              if (getGridControlName() == null) {
                  debugManager.debug(4,getName(),"gridControlName has not been set");
                  return 0;
              }

              IVEditableGrid grid = (IVEditableGrid) panel.getComponentByName(getGridControlName());
              if (grid == null) {
                  debugManager.debug(4,getName(),"Grid control named " + getGridControlName() + " could not be found");
                  return 0;
              }

              // confirm post
              if (confirmPost) {
                  // When confirmation is switched on, anything other than the OK reply cancels the
                  // post with 0.
                  if (!confirmPost(panel.getContext(),panel.getComponent())) {
                      return 0;
                  }
              }

              // get the datasource
              IData dataSourceObject=panel.getDataSourceObject();

              // get table model
              IVEditableDataTableModel model = (IVEditableDataTableModel) grid.getModel();
              // The row count is taken once before the loop, so rows must not be added or removed
              // while posting.
              int size=grid.nrRows();

              try {
                // post the rows in the order they are seen on the screen.
                for (int i=0; i<size; i++) {
                  // Rows are handled in screen order; the first failure stops the loop and later
                  // rows are not posted.
                  postRow(dataSourceObject,grid,i,model.getRowData(i));
                }
              }
              catch (UpdateException ue) {
                // On an update conflict the panel's record is reloaded; if it reloads, the panel
                // is refilled, otherwise the record is reported as deleted.
                IMessageBox messageBox = (IMessageBox) ServiceManagerFactory.findServiceManager(panel.getContext()).getServiceObject("MessageBox");
                IBusinessObject bo=(IBusinessObject) dataSourceObject;
                if (bo==null) {
                  messageBox.showMessage("UpdateException", "UpdateExceptionTitle",32, panel.getComponent());
                } else {
                  // reload the record
                  if (bo.reload()) {
                    messageBox.showMessage("UpdateException", "UpdateExceptionTitle",32, panel.getComponent());
                    panel.reset(true); // empty the data fields
                    panel.setDataSourceObject(bo);
                  }
                  else {
                    messageBox.showMessage("DeleteException", "DeleteExceptionTitle",32, panel.getComponent());
                  }
                }
                return 0;
              }
              catch (DuplicateInsertException die) {
                IMessageBox messageBox = (IMessageBox) ServiceManagerFactory.findServiceManager(panel.getContext()).getServiceObject("MessageBox");
                IBusinessObject bo = (IBusinessObject) dataSourceObject;
                if (bo == null) {
                    messageBox.showMessage("InsertException", "InsertExceptionTitle",32, panel.getComponent());
                }
                else {
                    // reload the record
                    if (bo.reload()) {
                        messageBox.showMessage("InsertException", "InsertExceptionTitle",32, panel.getComponent());
                        panel.reset(true); // empty the data fields
                        panel.setDataSourceObject(bo);
                    }
                    else {
                        // The reload failed, so the original insert error text is shown to the
                        // user.
                        messageBox.showMessage("InsertExceptionReloadFailed", new VDataWrapper(die.getErrorMessage()), "InsertExceptionTitle",32, panel.getComponent());
                    }

                }
                return 0;
              }
              catch (VException ve) {
                debugManager.debug(4,getName(),"Error occurred during post");
                ve.printStackTrace(debugManager.getDebugStream());
                return 0;
              }
              // now retrieve the commit service
              ICommit commitService = (ICommit) ServiceManagerFactory.findServiceManager(panel.getContext()).getServiceObject("Commit");
              try {
                // do a commit if implemented
                if (commitService!=null) {
                  // A missing commit service is turned into an exception so it is handled like a
                  // failed commit.
                  commitService.commit();
                }
                else {
                  debugManager.debug(4,getName(),"Could not find commit service");
                  throw new VException("NullCommitService");
                }
              } catch (VException ve) {
                debugManager.debug(4,getName(),"Error occurred during commit");
                ve.printStackTrace(debugManager.getDebugStream());
                // Rollback only when a service exists; with none there is nothing to roll back.
                if (commitService != null) {
                  // roll back the changes
                  commitService.rollback();
                }
                return 0;
              }
              return 1;
          }
      }
      return 0;
  }

  /**
   * Called by doInteraction for each row.
   * @param dsObject the datasourceobject for the panel
   * @param grid the grid control
   * @param row the row no being processed
   * @param rowData the current row data
   * @throws VException
   */
  protected void postRow(IData dsObject, IVEditableGrid grid, int row, IData rowData) throws VException {
      // Deletion takes priority over new: a new row marked for deletion goes to deleteNewRow,
      // which by default does nothing since it was never saved.
      if (grid.isRowMarkedForDeletion(row)) {
          if (grid.isRowNew(row)) {
              deleteNewRow(dsObject, rowData);
          }
          else {
              deleteRow(dsObject, rowData);
          }
      }
      else if (grid.isRowNew(row)) {
          postNewRow(dsObject, rowData);
      }
      else {
          postRow(dsObject, rowData);
      }
  }

  /**
   * Called for a new row that is marked for deletion; does nothing by default.
   * @param dataSourceObject
   * @param rowData
   * @throws VException
   */
  protected void deleteNewRow(IData dataSourceObject, IData rowData) throws VException {

  }

  protected void deleteRow(IData dataSourceObject, IData rowData) throws VException {
    // Rows that are not business objects are silently skipped.
    if (rowData instanceof IBusinessObject) {
      if (!setMonitorCalled) {
        ((IBusinessObject) rowData).setMonitor();
        setMonitorCalled=true;
      }
      ((IBusinessObject) rowData).delete();
    }
  }

  /**
   * New rows are posted the same way as existing ones unless a subclass overrides this.
   */
  protected void postNewRow(IData dataSourceObject, IData rowData) throws VException {
    postRow(dataSourceObject,rowData); // by default call post
  }

  protected void postRow(IData dataSourceObject, IData rowData) throws VException {
    if (rowData instanceof IBusinessObject) {
      if (!setMonitorCalled) {
        ((IBusinessObject) rowData).setMonitor();
        setMonitorCalled=true;
      }
      ((IBusinessObject) rowData).post();
    }
  }

  /**
   * Getter for the grid control name.
   * @return a String representing the grid control name.
   */
  public String getGridControlName() {
    return gridControlName;
  }

  /**
   * Setter for the name of the editable grid control.
   * @param gridControlName name of the editable grid control on the panel.
   */
  public void setGridControlName(String gridControlName) {
    this.gridControlName = gridControlName;
  }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns true only when the message box returns 8; an error fetching the box also cancels the
     * post.
     */
    protected boolean confirmPost(IInstanceComponent instanceComponent, Component comp){

        try {
            IMessageBox messageBox = (IMessageBox) ServiceManagerFactory.findServiceManager(instanceComponent).getServiceObject("MessageBox");
            int result = messageBox.showMessage(getMessage(), IMessageBox.PROMPT_DIALOG, comp);
            if (result!=IMessageBox.YES_BUTTON) {
                return false;
            }
            return true;
        }
        catch (VException ve) {
            debugManager.debug(4,getName(),"error occurred while fetching message box");
            ve.printStackTrace(System.out);
            return false;
        }
    }

    /**
     * Setter for confirm post option
     * @param confirmPost true if user gets confirm post message
     */
    public void setConfirmPost(boolean confirmPost) {
        this.confirmPost = confirmPost;
    }

    /**
     * Getter for confirm post option
     * @return true if user gets confirm post message
     */
    public boolean getConfirmPost() {
        return confirmPost;
    }

}
