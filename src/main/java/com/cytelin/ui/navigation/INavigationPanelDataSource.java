package com.cytelin.ui.navigation;

import uk.co.datafit.system.error.PosException;

/**
 * INavigationPanelDataSource
 *<p/>
 *This interface is for VNavigationPanel data sources.
 */
public interface INavigationPanelDataSource
	extends IActionTypeHandler

{
	
	/**
	 * Load the NavigationCard with this cardName into the root parent panel.
	 *<p/>
	 *Throws IllegalArgumentException if cardname is invalid, or root parent component is invalid.
	 * @param vnp  the root parent panel.
	 * @param cardName  is the card to be loaded.
	 * @param layoutManager default layout if not already set
	 * @return card loaded
	 * @throws IllegalArgumentException when invalid
	 */
	public VNavigationCard loadCard(VNavigationPanel vnp, String cardName, String layoutManager)
							throws IllegalArgumentException;

	/**
	 * Preload all of the NavigationCards required.
	 * @param vnp used for resolving resources.
	 * @throws IllegalArgumentException if missing internal or resouces
	 */
	public void preloadCards(VNavigationPanel vnp)
							throws IllegalArgumentException;

	/**
	 * Update any UI cells requested.
	 * @param vnp used for resolving resources.
	 * @return an error message if any problems occur
	 * @throws PosException when state is invalid
	 */
	public String updateCells(VNavigationPanel vnp)
		throws PosException;

	/**
	 * Clear the cards stored in the datasource
	 *
	 */
	public void clearCards();

}
