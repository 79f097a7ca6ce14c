package uk.co.datafit.system.iface2;

import uk.co.datafit.system.error.VException;

/**
 * The services of an instance by name: the classes named in
 * config/services.properties (name=class), one object of each per instance.
 */
public interface IServiceManager {

  /**
   * The service object of the name, made and initialized on the first
   * request; null when no service has that name.
   *
   * @throws VException when the object cannot be made or initialized
   */
  Object getServiceObject(String name) throws VException;

  /** True when a service of the name is made or its class can be loaded. */
  boolean isServiceObjectLoaded(String name);
}
