package com.cytelin.ui.iface;

import java.awt.Component;

import uk.co.datafit.system.iface.ISupport;

/*
 * Wrappers for modal dialogs.
 */

public interface IModalDialogWrapper extends ISupport
{
	/*
	 * Adds the given component to the list of components
	 * allowed to be focus traversed when the dialog is
	 * modal.
	 */
	
	public void addComponentAllowedWhenModal(Component component);
	
	/*
	 * Removes the given component from the list of components
	 * allowed to be focus traversed when the dialog is modal.
	 */
	
	public boolean removeComponentAllowedWhenModal(Component component);
}
