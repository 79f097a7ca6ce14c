/*
 * Sets and reads a text component's mask, its minimum and maximum valid lengths and its
 * leading-zero padding flag, and returns the component's text. Beside each length setter there is
 * a no-argument setNo method.
 */
package com.cytelin.ui.iface;

public interface ITextComponent
{
	public void setMask(String mask);
	public String getMask();
	public void setMinValidLength(int minValidLength);
	public void setNoMinValidLength();
	public int getMinValidLength();
	public void setMaxValidLength(int maxValidLength);
	public void setNoMaxValidLength();
	public int getMaxValidLength();
	public String getText();
	public void setPadWithLeadingZeros(boolean padWithLeadingZeros);
	public boolean getPadWithLeadingZeros();
	public void padWithLeadingZeros();
}
