package com.cytelin.v21.example;

import com.cytelin.ui.wrappers.VFormWrapper;
import com.cytelin.v21.bobject.BusinessObjectManagerFactory;
import com.cytelin.v21.iface.ICommit;
import com.cytelin.v21.iface.bobject.IBAppUser;
import com.cytelin.v21.iface.bobject.IBSystemParams;
import com.cytelin.v21.iface.bobject.IBusinessObjectManager;

import uk.co.datafit.system.factory2.InstanceThread;
import uk.co.datafit.system.factory2.ServiceManagerFactory;
import uk.co.datafit.system.iface2.IInstanceComponent;
import uk.co.datafit.system.iface2.IServiceManager;
import uk.co.datafit.system.iface2.IVAppData;
import uk.co.datafit.system.viewer.browser.ViewerApplet;

/**
 * Starts the example: logs a user in (AppData "appUser"; the user named by the first argument,
 * default "admin", is added to the beanstore if missing), lets users do what is not stored
 * (SystemParams' default permission policy), then opens RoleForm in the viewer.
 */
public class RoleExample
{
  public static void main(String[] args) throws Exception
  {
    // With no argument the example logs in as "admin".
    String loginName = (args.length > 0) ? args[0] : "admin";
    IInstanceComponent instance = InstanceThread.currentInstance();
    IBusinessObjectManager businessObjectManager = BusinessObjectManagerFactory.findBusinessObjectManager(instance);
    IServiceManager serviceManager = ServiceManagerFactory.findServiceManager(instance);

    IBAppUser appUser = (IBAppUser)businessObjectManager.newBusinessObject("AppUser");
    // load is false when no user has this login name. Only then is a new user posted, so an
    // existing user is used as stored.
    if (!appUser.load(loginName))
    {
      appUser.setLoginName(loginName);
      appUser.setMonitor();
      appUser.post();
    }
    IBSystemParams systemParams = (IBSystemParams)businessObjectManager.newBusinessObject("SystemParams");
    systemParams.load();
    // true lets users do what no stored permission covers.
    systemParams.setDefaultPermissionPolicy(true);
    systemParams.setMonitor();
    systemParams.post();
    ((ICommit)serviceManager.getServiceObject("Commit")).commit();
    ((IVAppData)serviceManager.getServiceObject("AppData")).putValue("appUser", appUser);

    // Starts the viewer with RoleForm inside VFormWrapper. usePopKeyboard brings up the popup
    // keyboard that RoleForm's one-row layout leaves room for.
    ViewerApplet.main(new String[] { VFormWrapper.class.getName(), "formPath=" + RoleForm.class.getName(),
        "usePopKeyboard=true" });
  }
}
