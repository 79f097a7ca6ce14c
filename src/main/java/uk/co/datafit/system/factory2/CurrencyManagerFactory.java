package uk.co.datafit.system.factory2;

import uk.co.datafit.system.engine2.CurrencyManager;
import uk.co.datafit.system.iface2.ICurrencyManager;
import uk.co.datafit.system.iface2.IInstanceComponent;

/**
 * Finds the currency manager of an instance.
 */
public class CurrencyManagerFactory extends BasicManagerFactory {

  /** The currency manager of the instance of ic (the current one when null). */
  public static ICurrencyManager findCurrencyManager(IInstanceComponent ic) {
    // A new factory per call still returns the instance's single currency manager.
    return (ICurrencyManager)new CurrencyManagerFactory().findManager(ic);
  }

  protected IInstanceComponent createManager() {
    // Called once per instance, under the shared factory lock.
    return new CurrencyManager();
  }
}
