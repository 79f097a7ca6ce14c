package uk.co.datafit.system.factory2;

import uk.co.datafit.system.engine2.PrintingManager;
import uk.co.datafit.system.iface2.IInstanceComponent;
import uk.co.datafit.system.iface2.IPrintingManager;

/**
 * Finds the printing manager of an instance.
 */
public class PrintingManagerFactory extends BasicManagerFactory {

  /** The printing manager of the instance of ic (the current one when null). */
  public static IPrintingManager findPrintingManager(IInstanceComponent ic) {
    // The cast throws ClassCastException unless the manager found is an IPrintingManager, so
    // createManager must keep making one.
    return (IPrintingManager)new PrintingManagerFactory().findManager(ic);
  }

  /**
   * Makes the manager that findPrintingManager casts to IPrintingManager.
   */
  protected IInstanceComponent createManager() {
    return new PrintingManager();
  }
}
