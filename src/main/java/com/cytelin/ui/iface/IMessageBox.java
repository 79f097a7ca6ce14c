/*
 * Joins the system message box contract to modal dialog wrapping. The showMessage overloads take a
 * caption, a button mask, a component and, optionally, a prompt, IData details and a summary. Each
 * overload returns an int result.
 */
package com.cytelin.ui.iface;

import java.awt.Component;

import uk.co.datafit.system.iface.IData;

/*
 * Defines an interface for creating modal dialog box messages.
 */

public interface IMessageBox extends uk.co.datafit.system.iface.IMessageBox, IModalDialogWrapper
{
	/**
	 * 8 and 16 are separate single bits, so both buttons fit in one buttonMask: YES_BUTTON |
	 * NO_BUTTON is 24.
	 */
	public static final int YES_BUTTON = 8;
	public static final int NO_BUTTON = 16;
	/**
	 * The dialog kinds run from 0 to 6 and share bits (3 is 1 | 2), so unlike the button values
	 * they cannot be ORed into a distinct combination.
	 */
	public static final int PROMPT_DIALOG = 0;	
	public static final int INFORMATION_DIALOG = 1;
	public static final int NONFATAL_DIALOG = 2;
	public static final int FATAL_DIALOG = 3;
	public static final int FATAL_DIALOG_DETAILS = 4;
	public static final int INPUT = 5;
	public static final int SERVER_DIALOG = 6;

	public int showMessage(String caption, int buttonMask, Component component);
	public int showMessage(String caption, int buttonMask, Component component, String summary);
	public int showMessage(String caption, String prompt, int buttonMask, Component component);
	public int showMessage(String caption, String prompt, int buttonMask, Component component, String summary);
	public int showMessage(String caption, IData details, int buttonMask, Component component);
	public int showMessage(String caption, IData details, int buttonMask, Component component, String summary);
	public int showMessage(String caption, IData details, String prompt, int buttonMask, Component component);
	public int showMessage(String caption, IData details, String prompt, int buttonMask, Component component, String summary);
	public boolean isVisible();
	public void toFront();
	public Object getInputValue();
}
