/*
 * Numeric text field that reads and writes its contents as currency values of the type held in
 * currencyInfo. Reading combines the parsed number with that info through the currency manager of
 * the surrounding context. Writing formats the absolute amount, puts the minus sign before or
 * after it according to trailingMinus, and removes grouping separators. Setting currency info also
 * sets the decimal count.
 */
package com.cytelin.ui.controls;

import com.cytelin.ui.iface.IVCurrencyTextField;
import com.cytelin.ui.util.VContextFinder;

import java.util.Locale;

import uk.co.datafit.system.factory2.CurrencyManagerFactory;
import uk.co.datafit.system.iface.ICurrency;
import uk.co.datafit.system.iface.ICurrencyInfo;
import uk.co.datafit.system.iface2.ICurrencyManager;
import uk.co.datafit.system.iface2.IInstanceComponent;
import uk.co.datafit.util.ScaledNumber;

public class VCurrencyTextFieldBase extends VNumericTextField implements IVCurrencyTextField
{
  /**
   * Type given to every currency this field produces; null until set.
   */
  private ICurrencyInfo currencyInfo;

  public ICurrency getCurrency()
  {
    String textValue = getText();
    // Empty text means no value, not zero.
    if (textValue==null || textValue.equals(""))
      return null;
    ScaledNumber scaledValue = getNumber();

    IInstanceComponent instanceComponent = VContextFinder.findContext(this);
    // Without a context there is no currency manager, so null is returned even for non-empty text.
    if (instanceComponent!=null)
    {
      ICurrencyManager currencyManager = CurrencyManagerFactory.findCurrencyManager(instanceComponent);
      return currencyManager.newCurrencyByType(currencyInfo, scaledValue);
    }
    else
      return null;
  }

  public void setCurrency(ICurrency value)
  {
    if (value==null)
      setText(null);
    else
    {
      boolean negative = false;
      // The absolute value is formatted and the sign is added by hand, so its position can follow
      // trailingMinus.
      if (!value.isGreaterThanOrEqualToZero())
      {
        negative = true;
        value = value.negative();
      }
      String textValue = value.stringValue(Locale.getDefault(), false);
      if (negative)
      {
        if (trailingMinus)
          textValue += "-";
        else
          textValue = "-" + textValue;
      }
      // Grouping separators are removed before the text is set; for example, "-1,234.50" with ','
      // as the separator becomes "-1234.50".
      String cleanedText = stripOutGroupingSeparators(textValue);
      setText(cleanedText);
    }
  }

  public void setCurrencyDefaultInfo(ICurrency value)
  {
    // Info is set first, so the decimal count is right before the amount is written.
    setCurrencyInfo(value.getCurrencyInfo());
    setCurrency(value);
  }

  public void setCurrencyInfo(ICurrencyInfo value)
  {
    currencyInfo = value;
    // The value must not be null; its decimal count is applied to the field.
    setDecimals(value.getDecimals());
  }

  public ICurrencyInfo getCurrencyInfo()
  {
    return currencyInfo;
  }

  public Object getValue()
  {
    return getCurrency();
  }

  public void setValue(Object v)
  {
    // A currency also replaces the field's currency info, and a ScaledNumber is wrapped using the
    // current info. Anything else, including null, is written as text.
    if (v instanceof ICurrency)
      setCurrencyDefaultInfo((ICurrency)v);
    else if (v instanceof ScaledNumber)
    {
      if (v == null)
        setCurrency(null);
      else
      {
        IInstanceComponent instanceComponent = VContextFinder.findContext(this);
        // Without a context the value is ignored and the text stays as it was.
        if (instanceComponent != null)
        {
          ICurrencyManager currencyManager = CurrencyManagerFactory.findCurrencyManager(instanceComponent);
          setCurrency(currencyManager.newCurrencyByType(currencyInfo, (ScaledNumber) v));
        }
      }
    }
    else
    {
      if (v==null)
        setText(null);
      else
        setText(v.toString());
    }
  }

  private String stripOutGroupingSeparators(String text)
  {
    // null and blank text come back unchanged.
    if (text==null) return text;
    if (text.trim().length()==0) return text;
    // Strip out any grouping separators.
    char groupingSeparator = decimalFormatSymbols.getGroupingSeparator();
    // Walks from one separator to the next and copies the pieces between them; for example,
    // "1,234,567.89" with ',' gives "1234567.89".
    int old = 0, hit = text.indexOf(groupingSeparator);
    String textValue = "";
    while (hit != -1)
    {
      textValue += text.substring(old, hit);
      old = hit+1;
      hit = text.indexOf(groupingSeparator, old);
    }
    textValue += text.substring(old, text.length());
    return textValue;
  }
}
