package com.cytelin.v21.base;

import com.cytelin.ui.iface.IVInput;
import com.cytelin.ui.iface.IVPanel;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface.IInput;
import uk.co.datafit.system.iface.ITransaction;

/**
 * Check Mandatory List processing class.
 */
public class CheckMandatoryListPNP extends BasePNP
{
  /**
   * Main logic for Post Navigation Processing
   *
   * @param data The data for the Post Navigation Processing.
   * @param userState Transaction object from the Forward/Backward event.
   * @return 1 on success, 0 on failure.
   * @throws VException for all errors.
   */
  public int doInteraction( IInput data, ITransaction userState ) throws VException
  {
    if (data instanceof IVInput)
    {
      IVPanel panel = (IVPanel)((IVInput)data).getPanel();
      if (panel != null)
      {
        // Returns 1 whatever the check finds; this PNP only triggers the check.
        panel.getMandatoryList().checkMandatoryList();
        return 1;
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
}
