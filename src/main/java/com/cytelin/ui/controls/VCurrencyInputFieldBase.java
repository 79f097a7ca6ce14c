/*
 * Input field whose inner text field is a VCurrencyTextField; nearly every currency, number and
 * range property passes straight to that inner field. Setters that change how many characters a
 * value can need recompute the field's width from the width of the digit zero. A font listener,
 * added in addNotify and removed in removeNotify, does the same when the inner field's font
 * changes. When first shown without currency info, the field takes the default info from a
 * zero-valued currency made by the context's currency manager.
 */
package com.cytelin.ui.controls;

import com.cytelin.ui.iface.IVCurrencyInputField;
import com.cytelin.ui.iface.IVCurrencyTextField;
import com.cytelin.ui.util.VContextFinder;

import java.awt.FontMetrics;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import uk.co.datafit.system.factory2.CurrencyManagerFactory;
import uk.co.datafit.system.iface.ICurrency;
import uk.co.datafit.system.iface.ICurrencyInfo;
import uk.co.datafit.system.iface2.ICurrencyManager;
import uk.co.datafit.system.iface2.IInstanceComponent;
import uk.co.datafit.util.ScaledNumber;

public class VCurrencyInputFieldBase extends VBaseInputField implements IVCurrencyInputField
{
  /**
   * Recomputes the width when the inner field's "font" property changes; attached only between
   * addNotify and removeNotify.
   */
  private PropertyChangeListener fontChangeMonitor = new FontChangeMonitor();

  public VCurrencyInputFieldBase()
  {
    super();
  }

  public VCurrencyInputFieldBase(String id)
  {
	super(id);
  }

  protected void createTextField()
  {
    // Factory hook for the base class; every cast in this class relies on textField having this
    // type.
    textField = new VCurrencyTextField();
  }

  public ICurrency getCurrency()
  {
    return ((IVCurrencyTextField)textField).getCurrency();
  }

  public void setCurrency(ICurrency value)
  {
    ((IVCurrencyTextField)textField).setCurrency(value);
  }

  public void setCurrencyDefaultInfo(ICurrency value)
  {
    ((IVCurrencyTextField)textField).setCurrencyDefaultInfo(value);
    // Currency info sets the decimal count, so the width is recalculated afterwards.
    setWidth();
  }

  public void setCurrencyInfo(ICurrencyInfo value)
  {
    ((IVCurrencyTextField)textField).setCurrencyInfo(value);
    setWidth();
  }

  public ICurrencyInfo getCurrencyInfo()
  {
    return ((IVCurrencyTextField)textField).getCurrencyInfo();
  }

  public void setNumber(ScaledNumber scaledNumber)
  {
    ((IVCurrencyTextField)textField).setNumber(scaledNumber);
  }

  public ScaledNumber getNumber()
  {
    return ((IVCurrencyTextField)textField).getNumber();
  }
  
  public int getIntegers()
  {
    return ((IVCurrencyTextField)textField).getIntegers();
  }
  
  public int getDecimals()
  {
    return ((IVCurrencyTextField)textField).getDecimals();
  }
  
  public boolean isSigned()
  {
    return ((IVCurrencyTextField)textField).isSigned();
  }
  
  public void setIntegers(int integers)
  {
    ((IVCurrencyTextField)textField).setIntegers(integers);
    setWidth();
  }
  
  public void setDecimals(int decimals)
  {
    ((IVCurrencyTextField)textField).setDecimals(decimals);
    setWidth();
  }
  
  public void setSigned(boolean signed)
  {
    ((IVCurrencyTextField)textField).setSigned(signed);
    setWidth();
  }
  
  public void setMinValidValue(double v)
  {
    ((IVCurrencyTextField)textField).setMinValidValue(v);
  }
  
  public double getMinValidValue()
  {
    return ((IVCurrencyTextField)textField).getMinValidValue();
  }
  
  public void setMaxValidValue(double v)
  {
    ((IVCurrencyTextField)textField).setMaxValidValue(v);
  }

  public double getMaxValidValue()
  {
    return ((IVCurrencyTextField)textField).getMaxValidValue();
  }

  protected void setWidth()
  {
    FontMetrics fm = textField.getFontMetrics(textField.getFont());
    // The count is the integer digits, plus the decimal digits, plus one for a sign if signed,
    // plus one for the decimal point if there are any decimals. For example, 7 integers, 2
    // decimals and signed give 7+2+1+1 = 11.
    int maxLength = getIntegers() + getDecimals();
    if (isSigned()) maxLength++;
    if (getDecimals()>0) maxLength++;
    // One character of slack is added: 11 characters give 12 widths of '0', which is 84 pixels
    // when '0' is 7 pixels wide.
    textFieldWidth = fm.charWidth('0')*(maxLength+1);
    // Lay out again so the new width takes effect.
    doLayout();
  }
  
  public void setDefaultToMin(boolean v)
  {
    ((IVCurrencyTextField)textField).setDefaultToMin(v);
  }

  public boolean getDefaultToMin()
  {
    return ((IVCurrencyTextField)textField).getDefaultToMin();
  }
  
  public void setDefaultToMax(boolean v)
  {
    ((IVCurrencyTextField)textField).setDefaultToMax(v);
  }
  
  public boolean getDefaultToMax()
  {
    return ((IVCurrencyTextField)textField).getDefaultToMax();
  }

  public void addNotify()
  {
    super.addNotify();
    textField.addPropertyChangeListener("font", fontChangeMonitor);
    // Info is filled in only when none was set, so explicit settings win; if no context is found
    // it stays null.
    if (getCurrencyInfo()==null)
    {
      IInstanceComponent instanceComponent = VContextFinder.findContext(this);
      if (instanceComponent!=null)
      {
        ICurrencyManager currencyManager = CurrencyManagerFactory.findCurrencyManager(instanceComponent);
        // A zero currency with no type is made just to obtain the default currency info;
        // setCurrencyInfo then also sets the decimals and the width.
        ICurrency newCurrency = currencyManager.newCurrency(null, 0.0);
        ICurrencyInfo info = newCurrency.getCurrencyInfo();
        setCurrencyInfo(info);
      }    
    }
  }

  public void removeNotify()
  {
    super.removeNotify();
    textField.removePropertyChangeListener("font", fontChangeMonitor);
  }

  public void setTrailingMinus(boolean trailingMinus)
  {
    ((IVCurrencyTextField)textField).setTrailingMinus(trailingMinus);
  }

  public boolean getTrailingMinus()
  {
    return ((IVCurrencyTextField)textField).getTrailingMinus();
  }

/********************************************************* INNER CLASSES **************************************************************/

  public class FontChangeMonitor implements PropertyChangeListener
  {
    public void propertyChange(PropertyChangeEvent event)
    {
      setWidth();
    }
  }
}
