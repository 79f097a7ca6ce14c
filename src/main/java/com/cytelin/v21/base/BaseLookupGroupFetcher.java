/*
 * Base for lookup group fetchers: a BeansApplet that leaves fetchGroup to subclasses, which return
 * business objects for a given object, show-all flag, attribute list, constraint object and panel.
 */
package com.cytelin.v21.base;

import com.cytelin.ui.iface.ILookupGroupFetcher;
import com.cytelin.ui.iface.IVPanel;

import uk.co.datafit.system.base.BeansApplet;
import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;

public abstract class BaseLookupGroupFetcher extends BeansApplet implements ILookupGroupFetcher {
	public abstract IBusinessObject[] fetchGroup(IBusinessObject bo, boolean showAll, String[] fetchAttributes, IBusinessObject constraint, IVPanel panel) throws VException;
}
