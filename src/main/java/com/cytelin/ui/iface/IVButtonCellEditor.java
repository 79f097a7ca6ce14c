package com.cytelin.ui.iface;

/*
 * The interface for a button cell editor.
 */

public interface IVButtonCellEditor extends IVCellEditor
{
	/**
	 * Image names for the lookup button's up and down states, as plain Strings.
	 */
	public void setLookupButtonUpImage(String buttonUpImage);
	public String getLookupButtonUpImage(); 
	public void setLookupButtonDownImage(String buttonDownImage);
	public String getLookupButtonDownImage();
}
