package com.cytelin.ui.iface;

import java.awt.Component;

import uk.co.datafit.system.iface.ISupport;

/*
 * An interface to a software keyboard dialog (onscreen keyboard).
 */

public interface IKeyboard extends ISupport
{
	/*
	 * Shows the keyboard for keying text in the specified
	 * component.
	 */
	
	public void showKeyboard(Component c);
	
	/*
	 * Disposes of the keyboard dialog.
	 */
	
	public void dispose();
	
	/*
	 * Returns whether the keyboard is visible.
	 */
	
	public boolean isKeyboardVisible();
}
