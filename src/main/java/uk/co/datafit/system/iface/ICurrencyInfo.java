package uk.co.datafit.system.iface;

/**
 * The kind of a currency: what its amounts are kept to.
 */
public interface ICurrencyInfo {

  /** The number of decimal places the currency's amounts are kept to. */
  int getDecimals();
}
