/*
 * Sets and reads a numeric component's digit layout, its valid range and its value. The range
 * bounds are doubles, while the value itself is passed as a ScaledNumber.
 */
package com.cytelin.ui.iface;

import uk.co.datafit.util.ScaledNumber;

public interface INumericComponent
{
	public int getIntegers();
	public int getDecimals();
	public boolean isSigned();
	public void setIntegers(int integers);	
	public void setDecimals(int decimals);
	public void setSigned(boolean signed);
	public void setMinValidValue(double min);
	public double getMinValidValue();
	public void setMaxValidValue(double max);
	public double getMaxValidValue();
	public void setNumber(ScaledNumber number);
	public ScaledNumber getNumber();
	/**
	 * defaultToMin and defaultToMax are independent flags, each paired with the matching
	 * valid-value bound above.
	 */
	public void setDefaultToMin(boolean defaultToMin);
	public boolean getDefaultToMin();
	public void setDefaultToMax(boolean defaultToMax);
	public boolean getDefaultToMax();
	public void setTrailingMinus(boolean trailingMinus);
	public boolean getTrailingMinus();
}
