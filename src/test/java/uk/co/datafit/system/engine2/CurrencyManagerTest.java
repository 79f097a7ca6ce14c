/*
 * Builds currency values through the currency manager found for a null instance, and checks their
 * UK text for rounding to the currency's decimal places.
 */
package uk.co.datafit.system.engine2;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;

import uk.co.datafit.system.factory2.CurrencyManagerFactory;
import uk.co.datafit.system.iface2.ICurrencyManager;
import uk.co.datafit.util.ScaledNumber;

public class CurrencyManagerTest {
  private ICurrencyManager manager = CurrencyManagerFactory.findCurrencyManager(null);

  @Test
  public void amountsAreRoundedHalfUpToTheCurrencysPlaces() {
    // 1.005 is 1.00499.. as a double; 2.5 would go to 2 by half-even.
    assertEquals("1.01", manager.newCurrency(new CurrencyManager.CurrencyInfo("GBP", 2), 1.005)
        .stringValue(Locale.UK, false));
    // JPY has no decimal places, so 2.5 given as a ScaledNumber rounds up to 3.
    assertEquals("3", manager.newCurrencyByType(new CurrencyManager.CurrencyInfo("JPY", 0), new ScaledNumber("2.5"))
        .stringValue(Locale.UK, false));
  }
}
