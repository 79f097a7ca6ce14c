package uk.co.datafit.system.engine2;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;

import uk.co.datafit.system.factory2.ConfigManagerFactory;
import uk.co.datafit.system.iface.ICurrency;
import uk.co.datafit.system.iface.ICurrencyInfo;
import uk.co.datafit.system.iface2.IConfigManager;
import uk.co.datafit.system.iface2.ICurrencyManager;
import uk.co.datafit.util.ScaledNumber;

/**
 * Makes currency amounts. Each amount is rounded half up to its currency's
 * decimal places when it is made. The default currency comes from the
 * settings "currency.code" (GBP when not set) and "currency.decimals" (2).
 */
public class CurrencyManager extends BasicManager implements ICurrencyManager {
  private CurrencyInfo defaultInfo;

  /** Reads the default currency from the instance's settings. */
  public void initialize() {
    super.initialize();
    IConfigManager config = ConfigManagerFactory.findConfigManager(this);
    String code = config.getDynamicString("currency.code", "GBP").value;
    // A "currency.decimals" value that is not a whole number throws NumberFormatException out of
    // initialize.
    int decimals = Integer.parseInt(config.getDynamicString("currency.decimals", "2").value.trim());
    defaultInfo = new CurrencyInfo(code, decimals);
  }

  public ICurrency newCurrency(ICurrencyInfo info, double value) {
    // valueOf takes the double's shortest decimal form, so 2.675 rounds as 2.675.
    return new Currency(infoOrDefault(info), BigDecimal.valueOf(value));
  }

  public ICurrency newCurrencyByType(ICurrencyInfo info, ScaledNumber value) {
    // The value goes through its text, so the decimal digits it prints are the ones rounded.
    return new Currency(infoOrDefault(info), new BigDecimal(value.toString()));
  }

  private ICurrencyInfo infoOrDefault(ICurrencyInfo info) {
    return (info == null) ? defaultInfo : info;
  }

  /**
   * A currency: its ISO 4217 code and decimal places.
   */
  static class CurrencyInfo implements ICurrencyInfo {
    private String code;
    private int decimals;

    CurrencyInfo(String code, int decimals) {
      this.code = code;
      this.decimals = decimals;
    }

    public int getDecimals() {
      return decimals;
    }

    /** The ISO 4217 code, e.g. "GBP". */
    String getCode() {
      return code;
    }
  }

  /**
   * An amount, kept to its currency's decimal places.
   */
  static class Currency implements ICurrency {
    private ICurrencyInfo info;
    private BigDecimal value;

    Currency(ICurrencyInfo info, BigDecimal value) {
      this.info = info;
      // HALF_UP rounds ties away from zero; with 2 decimals, 2.675 gives 2.68 and -2.675 gives
      // -2.68.
      this.value = value.setScale(info.getDecimals(), RoundingMode.HALF_UP);
    }

    public ICurrencyInfo getCurrencyInfo() {
      return info;
    }

    public boolean isGreaterThanZero() {
      return value.signum() > 0;
    }

    public boolean isGreaterThanOrEqualToZero() {
      return value.signum() >= 0;
    }

    public ICurrency negative() {
      // The stored value already has the currency's scale, so negating it needs no further
      // rounding.
      return new Currency(info, value.negate());
    }

    public String stringValue(Locale locale, boolean showSymbol) {
      NumberFormat format;
      // Only a CurrencyInfo has a code; any other currency info is printed as a plain number even
      // when a symbol is asked for.
      if (showSymbol && info instanceof CurrencyInfo) {
        format = NumberFormat.getCurrencyInstance(locale);
        format.setCurrency(java.util.Currency.getInstance(((CurrencyInfo)info).getCode()));
      }
      else
        format = NumberFormat.getNumberInstance(locale);
      // This overrides the currency's own digit count, so the amount is always shown to its info's
      // decimals.
      format.setMinimumFractionDigits(info.getDecimals());
      format.setMaximumFractionDigits(info.getDecimals());
      return format.format(value);
    }

    /** The amount as plain digits, e.g. "-1234.50". */
    public String toString() {
      return value.toPlainString();
    }
  }
}
