package com.cytelin.v21.base;

import com.cytelin.ui.iface.IMessageBox;
import com.cytelin.ui.iface.IVInput;
import com.cytelin.ui.iface.IVPanel;

import java.util.StringTokenizer;
import java.util.Vector;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.factory2.DebugManagerFactory;
import uk.co.datafit.system.factory2.ServiceManagerFactory;
import uk.co.datafit.system.iface.IInput;
import uk.co.datafit.system.iface.ITransaction;
import uk.co.datafit.system.iface2.IDebugManager;

/**
 * BaseTableSearchPNP is a class derived from BasePNP that prompts for a search string.
 * The perform method brings up a message box to allow the user to type in the search
 * string, then stores the tokens in a Vector on the panel, which can be used by the
 * table fetchers.
 */
public class BaseTableSearchPNP extends BasePNP
{
  // name of business object
  private String businessObjectName = null;

  /**
   * Method does interaction.
   *
   * @param	data		an IInput object
   * @param	trans		a transaction object
   * @return	    The status -      1 for success
   * @throws	VException	if a system level exception occurs
   */
  public int doInteraction(IInput data, ITransaction trans) throws VException
  {
    // Any input that is not an IVInput is printed to standard output and ends in status 0, without
    // a prompt.
    if (data instanceof IVInput)
    {
      // get panel
      IVPanel panel = (IVPanel)((IVInput)data).getPanel();
      if (panel != null)
      {
        // get debug manager from factory
        IDebugManager dm = DebugManagerFactory.findDebugManager(panel.getContext());

        // check if bean properties have been set
        if (getBusinessObjectName() == null)
        {
          String nm = getName();
          dm.debug(4, nm, "businessObjectName has not been set");
          return 0;
        }
        else
        {
          try
          {
            // get message box service from the service manager
            IMessageBox msg = (IMessageBox)ServiceManagerFactory.findServiceManager(panel.getContext())
              .getServiceObject("MessageBox");

            // show message in message box
            int res = msg.showMessage("EnterSearchString", "PatternSearch", IMessageBox.INPUT, panel.getComponent());
            // Any result other than 8 (OK) from the message box is treated as a cancel, so the
            // panel hashtable is left unchanged and 0 is returned.
            if (res != 8)
              return 0;
            else
            {
              // get the inputted value
              Object val = msg.getInputValue();
              // The vector stays null when the input is null or empty, and null is still stored
              // below, which replaces any earlier search tokens for this business object.
              Vector v = null;
              if (val != null)
              {
                if (val.toString().length() > 0)
                {
                  // creates instance of StringTokenizer.
                  StringTokenizer tk = new StringTokenizer(val.toString());
                  v = new Vector();
                  while(tk.hasMoreTokens())
                  {
                    String token = tk.nextToken(); // extracts the next token
                    v.addElement(token);
                  }
                }
              }
              // put the vector in the panel
              panel.putIntoDataHashtable("searchString" + getBusinessObjectName(), v);
              // Status 1 is returned even when no tokens were entered.
              return 1;
            }
          }
          catch (VException e)
          {
            // print debug message
            String nm = getName();
            dm.debug(4, nm, "Error occurred while fetching message box: " + e.getMessage());
            e.printStackTrace(System.out);
          }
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
    return 0;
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
}
