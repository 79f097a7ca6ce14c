package com.cytelin.v21.base;

import com.cytelin.ui.iface.IVInput;
import com.cytelin.ui.iface.IVPanel;

import java.awt.Container;
import java.awt.Cursor;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.factory2.DebugManagerFactory;
import uk.co.datafit.system.iface.IInput;
import uk.co.datafit.system.iface.ITransaction;
import uk.co.datafit.system.iface.IViewerApplet;
import uk.co.datafit.system.iface2.IDebugManager;

/**
 * BaseWaitPNP.java
 *
 * This class is a base Post Navigation Processor class utilized
 * to perform wait processing such as disabling the
 * interface or changing cursor orientations.
 */
public class BaseWaitPNP extends BasePNP
{
  /**
   * true means start the wait (disable the panel and push the wait cursor); false means end it
   * (enable the panel and pop the cursor).
   */
  private boolean start = true;
  protected IDebugManager debugManager;

  /**
   * doInteraction
   *
   * Main logic for the Post Navigation Processor.
   * This PNP performs wait processing such as disabling
   * the interface or changing cursor orientation.
   * @param  data - An object containing all data pertaining to the PNP.
   * @param userState Transaction object from the Forward/Backward event.
   * @return int - 1 on success, 0 on failure
   * @exception VException - Contains any form of VError arising within the data engine.
   */
  public int doInteraction (IInput data, ITransaction userState ) throws VException
  {
    if (data instanceof IVInput)
    {
      IVPanel panel = (IVPanel)((IVInput)data).getPanel();
      if (panel != null)
      {
        debugManager = DebugManagerFactory.findDebugManager( panel.getContext() );
        // The panel is disabled before the cursor is changed; if no viewer applet is found, the
        // panel stays in its new enabled state and 0 is returned.
        if (disablePanel( panel ))
        {
          if (setCursor( panel ))
          {
            return 1;
          }
          else
          {
            debugManager.debug( 4, getName(), "Error occurred while setting the cursor" );
          }
        }
        else
        {
          debugManager.debug( 4, getName(), "Error occurred while disabling the panel" );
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

  protected boolean disablePanel( IVPanel panel )
  {
    // start=true disables the panel and start=false enables it again.
    panel.setEnabled( !start );
    return(true);
  }

  protected boolean setCursor( IVPanel panel )
  {
    // Walk up the container hierarchy to the hosting viewer applet
    Container cont = panel.getParent();
    // Stops at the first IViewerApplet or at the top-level container; panel.getParent() must not
    // be null.
    while ((cont.getParent() != null) && !(cont instanceof IViewerApplet))
    {
      cont = cont.getParent();
    }
    if (cont instanceof IViewerApplet)
    {
      // Every push should be matched by a later PNP with start=false so the cursor stack stays
      // balanced.
      if (start)
      {
        ((IViewerApplet)cont).pushCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ));
      }
      else
      {
        ((IViewerApplet)cont).popCursor();
      }
      return true;
    }
    return false;
  }

 /**
  * Flag indicating wheather the PNP starts ( true ) or stops ( false ) wait processing.
  *
  * @param start - Flag indicating if this is start ( true ) or stop ( false ) processing.
  */
  public void setStart(boolean start)
  {
    this.start = start;
  }

 /**
  * Flag indicating wheather the PNP starts ( true ) or stops ( false ) wait processing.
  *
  * @return Flag indicating if this is start ( true ) or stop ( false ) processing.
  */
  public boolean getStart()
  {
    return(start);
  }
}
