package uk.co.datafit.system.iface;

import java.util.Locale;

/**
 * An amount of money in a currency, kept to the currency's decimal places.
 */
public interface ICurrency {

  /** The currency of this amount. */
  ICurrencyInfo getCurrencyInfo();

  /** True when the amount is more than zero. */
  boolean isGreaterThanZero();

  /** True when the amount is zero or more. */
  boolean isGreaterThanOrEqualToZero();

  /** The same amount with the opposite sign, in the same currency. */
  ICurrency negative();

  /**
   * The amount as text for the locale, with grouping separators and the
   * currency's decimal places, e.g. "1,234.50"; with the currency symbol
   * in front when showSymbol is true.
   */
  String stringValue(Locale locale, boolean showSymbol);
}
