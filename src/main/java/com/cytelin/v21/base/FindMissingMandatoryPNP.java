package com.cytelin.v21.base;

import com.cytelin.ui.iface.IMandatoryField;
import com.cytelin.ui.iface.IMandatoryList;
import com.cytelin.ui.iface.IVInput;
import com.cytelin.ui.iface.IVPanel;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface.IInput;
import uk.co.datafit.system.iface.ITransaction;

/**
 * Find Missing Mandatory processing class.
 */
public class FindMissingMandatoryPNP extends BasePNP
{
  /**
   * Searches for the first invalid field and sets the focus on it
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
        IMandatoryList mandatoryList = panel.getMandatoryList();
        IMandatoryField field = mandatoryList.findNextInvalid();
        if (field != null)
        {
          field.requestMandatoryFocus();
        }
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
