package uk.co.datafit.system.factory2;

import uk.co.datafit.system.engine2.FormatManager;
import uk.co.datafit.system.iface2.IFormatManager;
import uk.co.datafit.system.iface2.IInstanceComponent;

/**
 * Finds the format manager of an instance.
 */
public class FormatManagerFactory extends BasicManagerFactory {

  /**
   * The format manager of the instance of the given component (the current
   * instance for null).
   */
  public static IFormatManager findFormatManager(IInstanceComponent instanceComponent) {
    // Each call makes a factory object, but the format manager is still one per instance.
    return (IFormatManager)new FormatManagerFactory().findManager(instanceComponent);
  }

  protected IInstanceComponent createManager() {
    // Called only once per instance, under the shared factory lock.
    return new FormatManager();
  }
}
