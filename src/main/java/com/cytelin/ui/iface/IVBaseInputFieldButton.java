/*
 * Adds a button to the input field, with its own width, label and name, exposed as an IVButton.
 */
package com.cytelin.ui.iface;

public interface IVBaseInputFieldButton extends IVBaseInputField
{
	public void setButtonWidth(int newWidth);
	public void setButtonWidth();
	public int getButtonWidth();
	public void setButtonLabel(String label);
	public String getButtonLabel();
	public void setButtonName(String name);
	public String getButtonName();
	public IVButton getButtonObject();
}
