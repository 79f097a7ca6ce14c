/*
 * Adds a valid value range, held as doubles, to the numeric cell's digit layout.
 */
package com.cytelin.ui.iface;

public interface INumericEditor extends INumericCell
{
	public void setMinValidValue(double min);
	public double getMinValidValue();
	public void setMaxValidValue(double max);
	public double getMaxValidValue();
}
