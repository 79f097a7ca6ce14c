/*
 * Adds switchable mandatory awareness, with an inverted mode, to a listener that receives
 * mandatory-list changes.
 */
package com.cytelin.ui.iface;

import com.cytelin.ui.listeners.IMandatoryListener;

public interface IMandatoryAwareField extends IMandatoryListener
{
	public void setMandatoryAware(boolean mandatoryAware);
	public boolean isMandatoryAware();
	public void setMandatoryAwareBehaviourInverted(boolean inverted);
	public boolean isMandatoryAwarehaviourInverted();
}
