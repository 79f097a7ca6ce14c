/*
 * Sets and reads a numeric cell's integer and decimal digit counts, sign allowance and
 * trailing-minus flag.
 */
package com.cytelin.ui.iface;

public interface INumericCell
{
	public int getIntegers();
	public int getDecimals();
	public boolean isSigned();
	public void setIntegers(int integers);
	public void setDecimals(int decimals);
	public void setSigned(boolean signed);
	public void setTrailingMinus(boolean trailingMinus);
	public boolean getTrailingMinus();
}
