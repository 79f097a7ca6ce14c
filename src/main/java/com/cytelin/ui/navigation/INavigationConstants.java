package com.cytelin.ui.navigation;

/**
 * Action type constants for navigation events.
 */
public interface INavigationConstants
{

	/**
	 * Unknown action type.
	 */
	public static final int ACTION_UNKNOWN = 0;
	/**
	 * ACTION_STATE_EVENT indicates that the event goes to a registered POS listener.
	 * <p/>
	 * Cell action should be a string name containing the state change to notify to POS.
	 * <p/>
	 * Cell action data should be any Java Object.
	 */
	public static final int ACTION_STATE_EVENT = 1;
	/**
	 * ACTION_PANEL_CHANGE indicates that the event goes to the underlying panel layer, and should
	 * result in a panel change.
	 * <p/>
	 * Cell action should be the string name of the panel to change to.
	 */
	public static final int ACTION_PANEL_CHANGE = 2;
	/**
	 * Indicates that the event goes to both the state listeners and the panel layer.
	 * <p/>
	 * Cell action should be the string name of the panel to change to, followed by a space, then
	 * the state change to notify to the state listeners.
	 * <p/>
	 * Cell action data should be any Java Object.
	 */
	public static final int ACTION_PANEL_CHANGE_STATE_EVENT = 3;
	/**
	 * This indicates that the event represents an unshifted keystroke.
	 */
	public static final int ACTION_KEYSTROKE = 4;
	/**
	 * The last constant allocated for an action in this interface.
	 */
	public static final int LAST_ACTION_CONSTANT = 4;
	
}
