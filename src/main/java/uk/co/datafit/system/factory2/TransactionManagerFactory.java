package uk.co.datafit.system.factory2;

import uk.co.datafit.system.engine2.TransactionManager;
import uk.co.datafit.system.iface2.IInstanceComponent;
import uk.co.datafit.system.iface2.ITransactionManager;

/**
 * Finds the transaction manager of an instance.
 */
public class TransactionManagerFactory extends BasicManagerFactory {

  /** The transaction manager of the instance the component belongs to. */
  public static ITransactionManager findTransactionManager(IInstanceComponent ic) {
    // The cast throws ClassCastException unless the manager found is an ITransactionManager, so
    // createManager must keep making one.
    return (ITransactionManager)new TransactionManagerFactory().findManager(ic);
  }

  /**
   * Makes the manager that findTransactionManager casts to ITransactionManager.
   */
  protected IInstanceComponent createManager() {
    return new TransactionManager();
  }
}
