package com.cytelin.v21.base;

import com.cytelin.ui.iface.IFatalError;
import com.cytelin.ui.iface.IMessageBox;
import com.cytelin.ui.iface.IVInput;
import com.cytelin.ui.iface.IVPanel;
import com.cytelin.v21.bobject.SecurityManagerFactory;
import com.cytelin.v21.iface.bobject.IPermission;
import com.cytelin.v21.iface.bobject.ISecurityManager;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.factory2.DebugManagerFactory;
import uk.co.datafit.system.factory2.ServiceManagerFactory;
import uk.co.datafit.system.iface.IInput;
import uk.co.datafit.system.iface.ITransaction;
import uk.co.datafit.system.iface2.IDebugManager;

/**
 * Permissions management processing class.
 */
public class CheckPermissionsPNP extends BasePNP
{
  private String  insufficientPermissionsMessage = "InsufficientPermissons";
  private boolean showMessage = true;
  private String  permissionName = null;
  private String  formName = null;
  IDebugManager        debugManager = null;
  ISecurityManager     securityManager = null;
  boolean              checkPermission = true;

  /**
   * Main logic for Post Navigation Processing.
   * Returns 1 if:
   *   checkPermission is false or
   *   the named permission is granted for the form.
   *
   * @param data - The data for the Post Navigation Processing.
   * @param userState Transaction object from the Forward/Backward event.
   * @return 1 on success and 0 on failure
   * @throws VException for all errors.
   */
  public int doInteraction( IInput data, ITransaction userState ) throws VException
  {
    // With checks turned off, returns 1 even for input that is not an IVInput.
    if (!checkPermission)
    {
      return 1;
    }
    if (data instanceof IVInput)
    {
      IVPanel panel = (IVPanel)((IVInput)data).getPanel();
      if (panel != null)
      {
        debugManager = DebugManagerFactory.findDebugManager( panel.getContext() );
        securityManager = SecurityManagerFactory.findSecurityManager( panel.getContext() );
        // The permission name is validated before the security lookup, so checkPermissions only
        // ever sees one of the four names.
        if (permissionName == null)
        {
          debugManager.debug( 4, getName(), "permissionName has not been set" );
          return 0;
        }
        else if (!permissionName.equalsIgnoreCase( "create" ) &&
                 !permissionName.equalsIgnoreCase( "read" )   &&
                 !permissionName.equalsIgnoreCase( "update" ) &&
                 !permissionName.equalsIgnoreCase( "delete" )  )
        {
          debugManager.debug( 4, getName(), "Permission Name " + permissionName + " is not valid (use create, read, update or delete)" );
          return 0;
        }
        if (checkPermissions( panel ))
        {
          return 1;
        }
        else
        {
          if (getShowMessage())
          {
            IMessageBox messageBox = (IMessageBox)ServiceManagerFactory.findServiceManager( panel.getContext() ).getServiceObject( "MessageBox" );
            // Message type 2 is passed unchanged to the message box; 0 is still returned after the
            // message is shown.
            messageBox.showMessage( getInsufficientPermissionsMessage(), IMessageBox.NONFATAL_DIALOG, panel.getComponent() );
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
   * Checks whether the named permission is granted for the form.
   *
   * @param panel - to perform the action on
   * @return true if the permission is granted, otherwise false
   */
  protected boolean checkPermissions( IVPanel panel )
  {
    String name = getFormName();
    // Falls back to the panel's name when no form name has been configured.
    if (name == null)
    {
      name = panel.getName();
    }
    IPermission dataSource = null;
    try
    {
      // The second argument, null, matches the "(name,NULL)" text logged when no permission is
      // found.
      dataSource = securityManager.obtainPermission(name,null);
    }
    catch (VException ve)
    {
      debugManager.debug( 4, getName(), "Error occurred during while obtaining permissions. System is exiting..." );
      ve.printStackTrace( System.out );
      try
      {
        IFatalError fatalError = (IFatalError)ServiceManagerFactory.findServiceManager( panel.getContext() ).getServiceObject( "FatalError" );
        fatalError.showFatalError( getName(), "checkPermissions", ve, panel.getComponent() );
      }
      catch (VException ve1)
      {
        DebugManagerFactory.findDebugManager( panel.getContext() ).debug( 4, getName(), "Error occurred while fetching fatal error module! System is exiting..." );
        ve1.printStackTrace( System.out );
        // The process exits only when the fatal-error service itself cannot be fetched; otherwise
        // false is returned after the error is shown.
        System.exit( -1 );
      }
      return false;
    }
    if (dataSource != null)
    {
      if (permissionName.equalsIgnoreCase( "create" ))
      {
        return dataSource.getCreate();
      }
      else if (permissionName.equalsIgnoreCase( "read" ))
      {
        return dataSource.getRead();
      }
      else if (permissionName.equalsIgnoreCase( "update" ))
      {
        return dataSource.getUpdate();
      }
      else if (permissionName.equalsIgnoreCase( "delete" ))
      {
        return dataSource.getDelete();
      }
      else
      {
        debugManager.debug( 4, getName(), "Permission Name " + permissionName + " is not valid (use create, read, update or delete)" );
        return false;
      }
    }
    else
    {
      // A missing permission record counts as denied.
      debugManager.debug( 2, getName(), "Could not find permission (" + name + ",NULL)" );
      return false;
    }
  }

  /**
   * Sets the formName to the user supplied value.
   *
   * @param formName name of the form.
   */
  public void setFormName( String formName)
  {
    this.formName = formName;
  }

  /**
   * Gets the formName and returns user supplied value.
   *
   * @return the formName.
   */
  public String getFormName()
  {
    return(formName);
  }

  /**
   * Sets the permissionName to the user supplied value.
   *
   * @param permissionName permission Name.
   */
  public void setPermissionName( String permissionName)
  {
    this.permissionName = permissionName;
  }

  /**
   * Gets the permissionName and returns user supplied value.
   *
   * @return the permissionName.
   */
  public String getPermissionName()
  {
    return(permissionName);
  }

  /**
   * Sets the massage name to display to the user.
   *
   * @param insufficientPermissionsMessage - message name to display to the user.
   */
  public void setInsufficientPermissionsMessage( String insufficientPermissionsMessage)
  {
    this.insufficientPermissionsMessage = insufficientPermissionsMessage;
  }

  /**
   * Gets the massage name.
   *
   * @return massage name.
   */
  public String getInsufficientPermissionsMessage()
  {
    return(insufficientPermissionsMessage);
  }

  /**
   * Sets the showMessage flag.
   *
   * @param showMessage - flag to indicate if the message should be displayed.
   */
  public void setShowMessage( boolean showMessage)
  {
    this.showMessage = showMessage;
  }

  /**
   * Gets the showMessage flag.
   *
   * @return this.showMessage - flag to indicate if the message should be displayed.
   */
  public boolean getShowMessage()
  {
    return(showMessage);
  }

  /**
   * Sets the checkPermission flag.
   *
   * If it is set to false the permission checks will not be performed.
   *
   * @param checkPermission - flag to turn off permission checks
   */
  public void setCheckPermission( boolean checkPermission )
  {
    this.checkPermission = checkPermission;
  }

  /**
   * Gets the checkPermission flag.
   *
   * @return this.checkPermission - flag to turn off permission checks
   */
  public boolean getCheckPermission()
  {
    return(checkPermission );
  }
}
