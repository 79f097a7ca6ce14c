package com.cytelin.ui.listeners;

/**
 * The listener interface for receiving mandatory events.
 */
public interface IMandatoryListener {
	/**
	 * Called when the mandatory flag changes.
	 * @param mandatory  is True if the field is mandatory
	 */
	public void mandatoryChanged(boolean mandatory);
	
}
