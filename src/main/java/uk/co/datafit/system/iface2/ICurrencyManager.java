package uk.co.datafit.system.iface2;

import uk.co.datafit.system.iface.ICurrency;
import uk.co.datafit.system.iface.ICurrencyInfo;
import uk.co.datafit.util.ScaledNumber;

/**
 * Makes currency amounts, rounded to their currency's decimal places.
 */
public interface ICurrencyManager extends IInstanceComponent {

  /**
   * An amount in the given currency, or in the default currency when info
   * is null.
   */
  ICurrency newCurrency(ICurrencyInfo info, double value);

  /**
   * An amount in the given currency, or in the default currency when info
   * is null.
   */
  ICurrency newCurrencyByType(ICurrencyInfo info, ScaledNumber value);
}
