package uk.co.datafit.system.iface;

import uk.co.datafit.system.iface2.IInstanceComponent;

/**
 * A service that is initialized with the instance it is created for.
 */
public interface IInitializeEx {

  /** Called once after the service is created, with its instance. */
  void initialize(IInstanceComponent instance);
}
