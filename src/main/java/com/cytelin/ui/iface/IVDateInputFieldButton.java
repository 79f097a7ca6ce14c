/*
 * A date input field with a button that can drop date focus and record whether it was clicked.
 */
package com.cytelin.ui.iface;

public interface IVDateInputFieldButton extends IVBaseInputFieldButton, IDateComponent {
	public void unfocusDate();
	public void setClicked(boolean pClicked);
	public boolean getClicked();
}
