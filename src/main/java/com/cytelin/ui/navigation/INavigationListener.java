package com.cytelin.ui.navigation;

/**
 * The listener interface for receiving navigation events.
 */
public interface INavigationListener
{

	/**
	 * Receives events the navigation panel passes on to its listeners.
	 */
	public void navigationEventReceived(NavigationEvent ne);

}
