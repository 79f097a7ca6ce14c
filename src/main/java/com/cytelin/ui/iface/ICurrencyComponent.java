/*
 * Extends the numeric component contract with currency support: a currency can be read and set,
 * along with separate currency info, or its default info can be set from a given currency.
 */
package com.cytelin.ui.iface;

import uk.co.datafit.system.iface.ICurrency;
import uk.co.datafit.system.iface.ICurrencyInfo;

/**
 * <p>Title: Currency Component</p>
 * <p>Description: Currency Component</p>
 */
public interface ICurrencyComponent extends INumericComponent {

  ICurrency getCurrency();

  void setCurrency(ICurrency curr);

  void setCurrencyDefaultInfo(ICurrency curr);

  void setCurrencyInfo(ICurrencyInfo currencyInfo);

  ICurrencyInfo getCurrencyInfo();
}
