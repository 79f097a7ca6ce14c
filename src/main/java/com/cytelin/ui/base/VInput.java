/*
 * An Input that can carry a panel as its screen component, so getPanel hands back the component
 * stored by the second constructor, cast to IVBasePanel.
 */
package com.cytelin.ui.base;

import com.cytelin.ui.iface.IVBasePanel;
import com.cytelin.ui.iface.IVInput;

import java.awt.Component;

import uk.co.datafit.system.engine.ITaggedInput;
import uk.co.datafit.system.engine.Input;

public class VInput extends Input implements IVInput, ITaggedInput {

	private IVBasePanel panel;

	public VInput(String name, Object value, boolean changed, boolean visible) {
		super(name, value, changed, visible);
	}
	
	public VInput(IVBasePanel panel, String name, Object value, boolean changed, boolean visible) {
		this(name,value,changed,visible);
		this.setScreenComponent((Component)panel);
	}
	
	/**
	 * Throws ClassCastException if the screen component was set to anything other than an
	 * IVBasePanel.
	 */
	public IVBasePanel getPanel() {
		return((IVBasePanel)this.getScreenComponent());
	}
}
