/*
 * Looks the AppData service up afresh on every use, through the service manager found for a given
 * instance, so the assertions test what each lookup returns rather than a held reference. Each
 * instance is a bare anonymous component with no owner.
 */
package com.cytelin.v21.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import uk.co.datafit.system.factory2.ServiceManagerFactory;
import uk.co.datafit.system.iface2.IInstanceComponent;
import uk.co.datafit.system.iface2.IVAppData;

/**
 * The "AppData" service: one store per instance, where storing null removes a value.
 */
public class VAppDataTest {

  private static IVAppData appData(IInstanceComponent instance) throws Exception {
    return (IVAppData)ServiceManagerFactory.findServiceManager(instance).getServiceObject("AppData");
  }

  private static IInstanceComponent newInstance() {
    return new IInstanceComponent() {
      public IInstanceComponent getInstanceOwner() {
        return null;
      }
    };
  }

  @Test
  public void eachInstanceHasItsOwnDataAndNullRemoves() throws Exception {
    IInstanceComponent instance = newInstance();
    appData(instance).putValue("appUser", "alice");
    // Two lookups for one instance must give the very same object.
    assertSame(appData(instance), appData(instance));
    assertNull(appData(newInstance()).getValue("appUser"));

    // putValue hands back the value it replaced, so removing the user yields "alice", and
    // afterwards the enumeration of names must be empty.
    assertEquals("alice", appData(instance).putValue("appUser", null));
    assertNull(appData(instance).getValue("appUser"));
    assertFalse(appData(instance).getNames().hasMoreElements());
  }
}
