package com.cytelin.v21.base;

import com.cytelin.ui.iface.IMessageBox;
import com.cytelin.ui.iface.IVInput;
import com.cytelin.ui.iface.IVPanel;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.factory2.ServiceManagerFactory;
import uk.co.datafit.system.iface.IInput;
import uk.co.datafit.system.iface.ITransaction;

/**
 * Process navigation point used for with control panels, to check what the
 * user wishes to do.
 */
public class BaseConfirmPNP extends BasePNP
{
  /** The message to display on the message box */
  private String message = "Sure";

  /**
   * The main interaction point it displays the message box,
   * if the message box returns YES then path 1 is taken,
   * otherwise path 0 is taken.
   * If the application property "prompt.confirmAdd" is set to false then this 
   * method returns 1 always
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
        // Only the exact string "false" skips the prompt; the property defaults to "true".
        if(panel.getApplicationProperties().getProperty( "prompt.confirmAdd","true").equals("false"))
        {
          return 1;
        }
        
        IMessageBox messageBox = (IMessageBox)ServiceManagerFactory.findServiceManager( panel.getContext() ).getServiceObject("MessageBox");
        int result = messageBox.showMessage(getMessage(), IMessageBox.PROMPT_DIALOG,panel.getComponent());
        // Only a result of 8 takes path 1; any other answer falls through to path 0.
        if (result == IMessageBox.YES_BUTTON)
        {
          return 1;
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
    // Path 0 is shared by refusal and by bad input.
    return 0;
  }

  /**
   * Set the message to display on the confirmation message box
   * 
   * @param message Message to display
   */
  public void setMessage( String message )
  {
    this.message = message;
  }

  /**
   * Get the message to display on the confirmation message box
   * 
   * @return The current value or null if not defined
   */
  public String getMessage()
  {
    return message;
  }
}
