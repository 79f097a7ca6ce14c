package com.cytelin.ui.navigation;

/**
 * The listener interface for receiving card events.
 */
public interface ICardListener
{

	/**
	 * Receives events that a card has built from its cells' events.
	 */
	public void cardEventReceived(CardEvent ce);

}
