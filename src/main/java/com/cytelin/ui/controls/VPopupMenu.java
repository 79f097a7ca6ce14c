/*
 * Concrete popup menu that passes to VPopupMenuBase the instance component, used to look up
 * translation managers, and an optional title.
 */
package com.cytelin.ui.controls;

import uk.co.datafit.system.iface2.IInstanceComponent;

public class VPopupMenu extends VPopupMenuBase
{
	// =====================================================
	// construction
	// =====================================================
	public VPopupMenu(IInstanceComponent instanceComponent)
	{
		super(instanceComponent);
	}

	public VPopupMenu(IInstanceComponent instanceComponent, String title)
	{
		super(instanceComponent, title);
	}
}
