/*
 * Sets and reads a text cell's mask and its minimum and maximum valid lengths.
 */
package com.cytelin.ui.iface;

public interface ITextCell
{
	public void setMask(String mask);
	public String getMask();
	public void setMinValidLength(int minValidLength);
	public int getMinValidLength();
	public void setMaxValidLength(int maxValidLength);
	public int getMaxValidLength();
}
