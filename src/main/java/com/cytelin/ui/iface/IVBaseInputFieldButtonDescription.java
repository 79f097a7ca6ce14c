/*
 * Adds a description part to the input field with a button, with its own width, text and names,
 * plus an upper limit on the text field width.
 */
package com.cytelin.ui.iface;

public interface IVBaseInputFieldButtonDescription extends IVBaseInputFieldButton
{
	public void setDescriptionWidth(int newWidth);
	public void setChars(int numChars);
	public int getDescriptionWidth();
	public void setDescription(String description);
	public String getDescription();
	public void setDescriptionName(String name);
	public String getDescriptionName();
	public void setDescriptionFieldName(String name);
	public String getDescriptionFieldName();
	public void setMaxTextFieldWidth(int maxWidth);
}
