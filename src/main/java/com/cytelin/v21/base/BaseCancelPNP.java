package com.cytelin.v21.base;

import com.cytelin.ui.iface.IDataField;
import com.cytelin.ui.iface.IMessageBox;
import com.cytelin.ui.iface.IVButton;
import com.cytelin.ui.iface.IVInput;
import com.cytelin.ui.iface.IVPanel;

import java.awt.Component;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.factory2.DebugManagerFactory;
import uk.co.datafit.system.factory2.ServiceManagerFactory;
import uk.co.datafit.system.iface.IData;
import uk.co.datafit.system.iface.IInput;
import uk.co.datafit.system.iface.ITransaction;
import uk.co.datafit.system.iface2.IDebugManager;
import uk.co.datafit.system.iface2.IInstanceComponent;

/**
 * Process Navigation Point to set data enabled and clear fields.
 */
public class BaseCancelPNP extends BasePNP
{
  private String controlName = null;
  private String cancelButtonName = "btnCancel";
  private String message = "SureCancel";

  /** The Datafit Debug Manager */
  protected IDebugManager debugManager;

  /** The View Panel to reset */
  protected IVPanel panel = null;

  /** Path taken after the panel has been reset */
  protected static final int CLEAR = 1;
  /** Exit to the next component */
  protected static final int EXIT = 2;

  /**
   * Main interaction method, this method is called when a user event occurs.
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
      // The panel is kept in a field because reset() and the helpers use it after this method has
      // returned.
      panel = (IVPanel)((IVInput)data).getPanel();
      if (panel != null)
      {
        debugManager = DebugManagerFactory.findDebugManager(panel.getContext());
        // Return 0 is the error path; without a control name nothing can be re-enabled after the
        // reset.
        if (getControlName() == null)
        {
           debugManager.debug(4, getName(), "controlName has not been set");
           return 0;
        }
        IData dataSourceObject = panel.getDataSourceObject();
        // With no data source object there is nothing to cancel, so the prompt is skipped and the
        // EXIT path is taken.
        if (dataSourceObject == null)
        {
          return EXIT;
        }
        if (confirmCancel(panel.getContext(), panel.getComponent()))
        {

          // The field is re-enabled before reset() runs, so the cleared panel is left editable.
          IDataField field = (IDataField) panel.getComponentByName(getControlName());
          if (field == null)
          {
            debugManager.debug(4, getName(), "Control named '"+getControlName()+"' cannot be found");
          }
          // enableDataField tolerates null, so a missing control is only logged and the reset
          // still happens.
          enableDataField(field);
          reset();
          return CLEAR;
        }
        // When the user declines, focus goes back to the cancel button by name; if no IVButton has
        // that name, focus is left alone.
        Component comp = panel.getComponentByName(getCancelButtonName());
        if (comp != null && comp instanceof IVButton)
        {
            ((IVButton)comp).returnFocus();
        }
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
    // Path 0 is taken both on error and when the user declines the cancel.
    return 0;
  }

  /**
   * Reset the Panel
   */
  protected void reset()
  {
    // The false argument is passed where BaseClearPNP passes true, so the two PNPs reset the panel
    // differently.
    panel.reset(false);
  }

  /**
   * Get the name of the control to enable when update is confirmed
   * 
   * @return The control name or null if not defined
   */
  public String getControlName()
  {
    return controlName;
  }

  /**
   * Set the name of the control to enable when update is confirmed
   * 
   * @param controlName The control name or null
   */
  public void setControlName(String controlName)
  {
    this.controlName = controlName;
  }
  /**
   * Get the name of the cancel button, defaulted to btnCancel if not set
   * 
   * @return The current value or null if not defined
   */
  public String getCancelButtonName() 
  {
      return cancelButtonName;
  }
  /**
   * Set the name of the cancel button
   * to manually return focus to it
   */    
  public void setCancelButtonName(String cancelButtonName) 
  {
      this.cancelButtonName = cancelButtonName;
  }
  /**
   * Set the message to display on cancel confirmation message box
   * 
   * @param message Message to display
   */
  public void setMessage(String message)
  {
    this.message = message;
  }

  /**
   * Get the message to display on cancel confirmation message box
   * 
   * @return The current value or null if not defined
   */
  public String getMessage()
  {
    return message;
  }


  /**
   * Enable the datafield.
   * 
   * @param field The field to configure
   */
  protected void enableDataField(IDataField field)
  {
    if (field != null)
    {
      field.setEnabled(true);
    }
  }

  /**
   * Brings up a confirmation consisting of the Yes/No buttons 
   * @param instanceComponent used to find the message box service
   * @param comp the parent component of the message box
   * @return true if the user confirmed the cancel
   */
  protected boolean confirmCancel(IInstanceComponent instanceComponent, Component comp)
  {
    try
    {
        IMessageBox messageBox = (IMessageBox) ServiceManagerFactory.findServiceManager( instanceComponent ).getServiceObject("MessageBox");
        // The message is passed as a key, with style 0 and the panel component as parent.
        int result = messageBox.showMessage(getMessage(), IMessageBox.PROMPT_DIALOG, comp);
        // Only a result of 8 counts as confirmation; any other button or a closed box counts as
        // refusal.
        if (result != IMessageBox.YES_BUTTON)
        {
            return false;
        }
        return true;
    }
    catch(VException ve)
    {
        // debugManager is set in doInteraction, so this method depends on doInteraction having run
        // first.
        debugManager.debug(4, getName(), "error occurred while fetching message box");
        ve.printStackTrace(System.out);
        // If the message box service cannot be fetched, the cancel is treated as refused and the
        // panel is left as it is.
        return false;
    } 
  }

}
