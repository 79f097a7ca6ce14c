package com.cytelin.ui.iface;

import java.awt.Component;
import java.awt.Window;

/**
 * Call createDialog, then showDialog, then destroyDialog once finished; getInput reads the panel's
 * value after showing.
 */
public interface IScreenLockPopup
{	
	/*
	 * Creates the basic modal dialog with the screen lock panel
	 * as its content.
	 */
	
	public void createDialog(Window owner, IVPanel lockScreenPanel, Component activeComponent);
	
	/*
	 * Destroys the screen lock dialog. Must be called after the dialog
	 * is finished with.
	 */
	
	public void destroyDialog();	
	
	/*
	 * Shows the dialog. Expects the data to have already been filled.
	 */
	
	public void showDialog();
	
	/*
	 * Returns whether we are showing or not.
	 */
	
	public boolean isShowing();
	
	/*
	 * Retrieves the input from the panel.
	 */
	
	public Object getInput();	
	
	/*
	 * Gets the dialog used by this popup.
	 */
	
	public IVDialog getDialog();
}
