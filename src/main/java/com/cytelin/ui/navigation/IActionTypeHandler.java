package com.cytelin.ui.navigation;

/**
 *ActionType handler.
 */
public interface IActionTypeHandler
{

	/**
	 *Get list of action types which are handled by the ActionType handler.
	 * @return array of action types.
	 */
	public int[] getActionsHandled();

	/**
	 *Handle an action.
	 * @param vnp  the VNavigationPanel class to use to hande navigation.
	 * @param ce   the CardEvent to handle.
	 */
	public void handleAction(VNavigationPanel vnp, CardEvent ce);

}
