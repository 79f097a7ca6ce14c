package com.cytelin.ui.navigation;

import java.awt.Point;

import javax.swing.JPanel;

/**
 * Cell renderer interface.
 * <p/>
 * Implement this interface to plug in a different renderer for navigation cells.
 */
public interface INavigationCellRenderer {

	/**
	 * Render a cell in a navigation card.
	 * <p/>
	 * Row an column indicate which cell of the card should be rendered.
	 * @param vnc     Card instance which contains the passed in cell to render.
	 * @param row     of the cell in the card.
	 * @param col     of the cell in the card.
	 * @param cellgui Must be a JPanel where the widget is placed.
	 */
	public void renderCell(VNavigationCard vnc, int row, int col, JPanel cellgui);

	/**
	 * Change the state of a cell to enabled or disabled.
	 * @param vnc     Card instance which contains the passed in cell to render.
	 * @param row     of the cell in the card.
	 * @param col     of the cell in the card.
	 * @param enabled true if the cell should be enabled.
	 */
	public void setCellEnabled(VNavigationCard vnc, int row, int col, boolean enabled);
	
	/**
	 * Change the state of a cell to selected or deselected.
	 * @param vnc     Card instance which contains the passed in cell to render.
	 * @param row     of the cell in the card.
	 * @param col     of the cell in the card.
	 * @param selected true if the cell should be selected.
	 */
	public void setCellSelected(VNavigationCard vnc, int row, int col, boolean selected);

	/**
	 * Clear the UI for a cell.
	 * @param vnc     Card instance which contains the passed in cell to render.
	 * @param row     of the cell in the card.
	 * @param col     of the cell in the card.
	 */
	public void clearCell(VNavigationCard vnc, int row, int col);

	/**
	 * Set the NamedObject if the renderer needs it.
	 * @param dataSourceName name of the data source to use.
	 */
	public void setDataSourceName(String dataSourceName);

	/**
	 * Get the NamedObject if the renderer has one.
	 * @return name of the data source to use.
	 */
	public String getDataSourceName();

	/**
	 * Get the displayed text.
	 * @param vnc VNavigationCard
	 * @param dim Dimension to get width 
	 * @return the appropriate text to fit in
	 */
	public String getDisplayedText(VNavigationCard vnc, Point dim);

}
