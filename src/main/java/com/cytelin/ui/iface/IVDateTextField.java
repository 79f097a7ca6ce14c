/*
 * A date text field that can take date focus with focusDate and give it up with unfocusDate.
 */
package com.cytelin.ui.iface;

public interface IVDateTextField extends IVTextField, IDateComponent {
	public void focusDate();
	public void unfocusDate();
}
