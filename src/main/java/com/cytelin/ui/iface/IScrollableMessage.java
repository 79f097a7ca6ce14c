package com.cytelin.ui.iface;

import uk.co.datafit.system.iface.IData;

/*
 * Defines an interface for creating modal dialog box messages.
 */

public interface IScrollableMessage
{
	/**
	 * Caption and title are passed separately, with the body supplied as IData.
	 */
	public void showMessage(String caption, IData info, String title);	
}
