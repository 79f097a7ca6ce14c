package com.cytelin.v21.base;

import com.cytelin.ui.iface.IMandatoryField;
import com.cytelin.ui.iface.IMandatoryList;
import com.cytelin.ui.iface.IMessageBox;
import com.cytelin.ui.iface.IVEditableGrid;
import com.cytelin.ui.iface.IVInput;
import com.cytelin.ui.iface.IVPanel;

import javax.swing.CellEditor;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.factory2.DebugManagerFactory;
import uk.co.datafit.system.factory2.ServiceManagerFactory;
import uk.co.datafit.system.iface.IInput;
import uk.co.datafit.system.iface.ITransaction;
import uk.co.datafit.system.iface2.IDebugManager;

/**
 * Process navigation point to check to see if the grid changes
 * need to be committed.
 * 
 * The class has two states (COMMIT and NO_COMMIT)
 */
public class BaseCommitBeforeNavigateCheckPNP extends BasePNP
{
  /** The Commit Message (shown before moving on)
  * defaults to CommitChanges 
  */
  private String commitMessage = "CommitChanges";
  /** The Cannot Commit Message (defaults to CannotCommitChanges)*/
  private String cannotCommitMessage = "CannotCommitChanges";
  /** The name of the grid control to check */
  private String gridControlName = null;

  /** Storage for the NO_COMMIT value for the PNP*/
  private int NO_COMMIT = 1;
  /** Storage for the COMMIT value for the PNP*/
  private int COMMIT = 2;

  /**
   * Main Interaction method: i.e. for the path out of the current panel does
   * the user want to commit. the main return values
   * ERROR
   * COMMIT
   * NO_COMMIT
   * 
   * @param data The input (must be an instance of IVInput)
   * @param transaction The current transaction
   * @return The path to use
   * @exception VException Thrown if anything goes wrong
   */
  public int doInteraction(IInput data, ITransaction transaction) throws VException
  {
    // Returns 0 on any error or refusal, NO_COMMIT when there is nothing to commit or the user
    // declines, and COMMIT otherwise.
    if(data instanceof IVInput)
    {
      IVPanel panel = (IVPanel)((IVInput)data).getPanel();
      if (panel != null)
      {
        IDebugManager debugManager = DebugManagerFactory.findDebugManager(panel.getContext());
        if (getGridControlName() == null)
        {
           debugManager.debug(4, getName(), "gridControlName has not been set");
           return 0;
        }
        IVEditableGrid grid = (IVEditableGrid) panel.getComponentByName(getGridControlName());
        if (grid == null)
        {
          debugManager.debug(4, getName(), "Grid control named "+getGridControlName()+" could not be found");
          return 0;
        }
        // Any cell edit in progress is committed first, so its value counts in the change check;
        // an edit that cannot be stopped takes path 0.
        CellEditor cellEditor = grid.getTable().getCellEditor();
        if(cellEditor != null && !cellEditor.stopCellEditing())
        {
          return 0;
        }
        if(!grid.getModel().hasGridDataChanged())
        {
          return NO_COMMIT;
        }
        IMessageBox messageBox = (IMessageBox)ServiceManagerFactory.findServiceManager( panel.getContext() ).getServiceObject("MessageBox");
        int result = messageBox.showMessage(getCommitMessage(), IMessageBox.PROMPT_DIALOG,panel.getComponent());
        // Only 8 counts as agreement; any other answer moves on without committing.
        if (result != IMessageBox.YES_BUTTON)
        {
          return NO_COMMIT;
        }
        IMandatoryList mandatoryList  = panel.getMandatoryList();
        // The mandatory check runs only after the user agrees to commit; any invalid field blocks
        // it and takes path 0.
        IMandatoryField iMandatoryField =  mandatoryList.findNextInvalid();
        if(iMandatoryField != null)
        {
          messageBox.showMessage(getCannotCommitMessage(), IMessageBox.NONFATAL_DIALOG,panel.getComponent());
          return 0;
        }
        return COMMIT;

      }
      else
      {
        System.out.println("ERROR: No panel in input data");
      } 
    }
    else
    {
      System.out.println("ERROR: Data is not of type IVInput");
    }
    return 0;
  }

  /**
   * Set the message to display on commit confirmation message box
   * @param message Message to display
   */
  public void setCommitMessage( String message )
  {
    this.commitMessage = message;
  }

  /**
   * Get the message to display on commit confirmation message box
   * @return The current value
   */
  public String getCommitMessage()
  {
    return commitMessage;
  }

  /**
   * Set the message to which will be displayed if mandatory fields
   * are blank
   * 
   * @param cannotCommitMessage The message
   */
  public void setCannotCommitMessage( String cannotCommitMessage )
  {
    this.cannotCommitMessage = cannotCommitMessage;
  }

  /**
   * Get the message to which will be displayed if mandatory fields
   * are blank
   * 
   * @return The current value
   */
  public String getCannotCommitMessage()
  {
    return cannotCommitMessage;
  }

  /**
   * Get the name of the grid control
   *
   * @return The name of the grid's control to check
   */
  public String getGridControlName()
  {
    return gridControlName;
  }

  /**
   * Set the name of the grid control
   * 
   * @param gridControlName The name of the control
   */
  public void setGridControlName(String gridControlName)
  {
    this.gridControlName = gridControlName;
  }
}
