/*
 * Finds a role by its typed key for the key-set base class, using a new Role business object from
 * the instance's manager.
 */
package com.cytelin.v21.example;

import com.cytelin.ui.iface.IDataSource;
import com.cytelin.v21.base.BaseKeySetPNP;
import com.cytelin.v21.bobject.BusinessObjectManagerFactory;
import com.cytelin.v21.iface.bobject.IBRole;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface.IData;
import uk.co.datafit.system.iface2.IInstanceComponent;

/**
 * Loads the role whose code was typed; null when there is none.
 */
public class RoleSetPNP extends BaseKeySetPNP
{
  protected IData fetchEqual(IDataSource dataSource, Object value, IInstanceComponent instanceComponent) throws VException
  {
    IBRole role = (IBRole)BusinessObjectManagerFactory.findBusinessObjectManager(instanceComponent).newBusinessObject("Role");
    // The typed value's text is the code passed to load. When load returns false, the null result
    // means no role matched.
    return role.load(value.toString()) ? role : null;
  }
}
