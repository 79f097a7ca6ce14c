package com.cytelin.ui.navigation;

import java.awt.Dimension;

/**
 * The INavigationCardLayoutManager is used during layout operations in place of a normal layout manager.
 * <p/>
 * If a LayoutManager class is plugged into a VNavigationCard instance, this will be used in place
 * of the real layoutManager for that card.
 */
public interface INavigationCardLayoutManager {

	/**
	 * Lays out the parent container (i.e. the VNavigationCard instance) based on the cells contained
	 * in the passed in card instance.
	 * @param vnc  the VNavigationCard to layout.
	 */
	public void layoutCard(VNavigationCard vnc);

	/**
	 * Calculate preferred size to render the card.
	 * @param vnc  the VNavigationCard to get the preferred size for.
	 * @return dimensions to render at.
	 */
	public Dimension preferredLayoutSize(VNavigationCard vnc);

	/**
	 * Calculate minimum size to render the card.
	 * @param vnc  the VNavigationCard to get the minimum size for.
	 * @return minimum dimensions to render at.
	 */
	public Dimension minimumLayoutSize(VNavigationCard vnc);

	/**
	 * Handles the cell events received by the card.
	 * @param ce  the cell event.
	 */
	public void cellEventReceived(CellEvent ce);

	/**
	 * Thecard is being backed out.
	 * @param vnc  card being gone from
	 * @return true if card change ready
	 */
	public boolean sidekeyBack(VNavigationCard vnc);

	/**
	 * Reset the side key state of a card.
	 * @param vnc  the VNavigationCard to reset.
	 */
	public void sidekeyReset(VNavigationCard vnc);

	/**
	 * Used to force a card to repaint for display purposes.
	 * @param vnc  the VNavigationCard to repaint.
	 */
	public void forceRepaint(VNavigationCard vnc);

	/**
	 * Get the row to set the default focus to.
	 * @return 0-based row to set default focus to.
	 */
	public int getDefaultFocusRow();

	/**
	 * Get the col to set the default focus to.
	 * @return 0-based col to set default focus to.
	 */
	public int getDefaultFocusCol();

	/**
	 * Get the column where the side key is located.
	 * @return 0-based col where the side key is located.
	 */
	public int getSidekeyColumn();

}
