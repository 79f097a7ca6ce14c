package com.cytelin.ui.navigation;

import com.cytelin.ui.iface.IVButton;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.JPanel;

import uk.co.datafit.system.iface.IDebug;
import uk.co.datafit.system.iface2.ILogHandler;

/**
 * Navigation card used by NavigationPanel.
 * <p/>
 * A NavigationCard holds a grid of navigation cells and is managed by the NavigationPanel.
 */
public class VNavigationCard
	extends JPanel
	implements ICellListener
{

	/**
	 * Layout manager to use.
	 */
	private INavigationCardLayoutManager layoutManager = null;

	/**
	 * NamedObjectSource used to store data.
	 */
	private INamedObjectSource namedObjectSource = null;

	/**
	 * The NavigationPanel - under which this card is located.
	 */
	private VNavigationPanel parentPanel = null;

	/**
	 * Name of the layout manager to use.
	 */
	private String layoutManagerName = null;

	/**
	 * Cell renderer (if different from parent).
	 */
	private String cellRendererName = null;

	/**
	 * Background image to use for this card.
	 */
	private String bgImage = null;

	/**
	 * Number of rows in this card.
	 * Set to Integer.MIN_VALUE to unset - default value is default rows for panel.
	 */
	private int rows = Integer.MIN_VALUE;

	/**
	 * Number of cols in this card.
	 */
	private int cols = Integer.MIN_VALUE;

	/**
	 * Default Row number for focus.
	 */
	private int focusRow = -1;

	/**
	 * Default Col number for focus.
	 */
	private int focusCol = -1;

	/**
	 * The Cells in this card - and where to put the cell in the card.
	 */
	private VNavigationCell[][] cells = (VNavigationCell[][])null;
	
	/**
	 * log handler.
	 */
	private ILogHandler log = null;

	/**
	 * Constructor, assumes no layout manager is set yet.
	 */
	public VNavigationCard()
	{

		this(null);

	}

	/**
	 * Constructor.
	 * @param layout the layout manager to use for this card instance.
	 */
	public VNavigationCard(INavigationCardLayoutManager layout)
	{

		this.layoutManager = layout;
		setLayout(new PluggableLayoutManager(this));
		// The log handler is created after setLayout, but every later method logging through it
		// relies on it being set here.
		log = IDebug.debug.getLogHandler(this.getClass().getName());
		
		
		// Focus defaults come from the layout only when one is given; otherwise focusRow and
		// focusCol stay at -1.
		if (layout != null) {
			setFocusRow(layout.getDefaultFocusRow());
			setFocusCol(layout.getDefaultFocusCol());
		}
	}

	/**
	 * Get the NamedObjectSource which contains the main data sources for this card.
	 * @return namedObjectSource to get data from.
	 */
	public INamedObjectSource getNamedObjectSource()
	{

		// The source is taken from the parent panel lazily and then cached, so a later change of
		// parent does not refresh it; setNamedObjectSource replaces the cached value.
		if (namedObjectSource == null) {
			namedObjectSource = (parentPanel != null ? parentPanel.getNamedObjectSource()
												: null);
		}

		return namedObjectSource;

	}

	/**
	 * Set the NamedObjectSource which is used by the card to look up data sources.
	 * @param vndp  sets this as the datasource for this card.
	 */
	public void setNamedObjectSource(INamedObjectSource vndp)
	{

		namedObjectSource = vndp;

	}

	/**
	 * Get the PropertyValueSource of the parent panel.
	 * @return propertyValueSource to get data from.
	 */
	public IPropertyValueSource getPropertyValueSource()
	{

		// Not cached; needs a parent panel to be set.
		return parentPanel.getPropertyValueSource();

	}

	/**
	 * Register all cells as listeners on the property value source.
	 * @param ipvs  the property value source to register the cells with.
	 */
	public void setAllCellsPropertyValueSource(IPropertyValueSource ipvs)
	{

		if (ipvs != null && cells != null) {

			for (int i = 0; i < cells.length; i++) {
				// Width is read from row 0; resizeCells keeps every row the same width, so this
				// holds.
				for (int j = 0; j < cells[0].length; j++) {

					if (cells[i][j] != null) {
						ipvs.addPropertyChangeListener(cells[i][j].getAction(), cells[i][j]);
						// Enabled state is refreshed right after registering, so cells reflect
						// current values without waiting for a change.
						cells[i][j].updateEnabled(null);
					}

				}
			}
		}

	}

	/**
	 * Unregister all cells from the property value source and detach them from this card.
	 * @param ipvs  the property value source to unregister the cells from.
	 */
	public void removeAllCellsPropertyValueSource(IPropertyValueSource ipvs)
	{

		// Unlike the add method, ipvs is not checked here, so it must be non-null when cells
		// exist.
		if (cells != null) {

			for (int i = 0; i < cells.length; i++) {
				for (int j = 0; j < cells[0].length; j++) {

					if (cells[i][j] != null) {
						ipvs.removePropertyChangeListener(cells[i][j].getAction(), cells[i][j]);
						// Detaching the card means later cell events no longer reach this card.
						cells[i][j].setParentCard(null);
					}

				}
			}
		}

	}

	/**
	 * Get the bg image to use for this card.
	 * @return name of the image.
	 */
	public String getBgImage()
	{

		return bgImage;

	}

	/**
	 * Set the bg image for this card.
	 * @param bgimg  name of the image to get from resources.
	 */
	public void setBgImage(String bgimg)
	{

		bgImage = bgimg;

	}

	/**
	 * Get the name of an override cell renderer for this card.
	 * <p/>
	 * This can be null, in which case the default panel one will be used. If this value is not null,
	 * it will override any default found in the parent panel.
	 * @return name of the renderer to use.
	 */
	public String getCellRendererName()
	{

		// A card-level name overrides the panel's; null is returned only when neither is set or
		// there is no parent.
		return (cellRendererName != null ? cellRendererName
										 : (parentPanel != null ? parentPanel.getCellRendererName()
																: null));

	}

	/**
	 * Set the name of an override cell renderer for this card.
	 * <p/>
	 * Set this to null to force the default panel one to be used.
	 * @param cellRendererName  name of the renderer to use.
	 */
	public void setCellRendererName(String cellRendererName)
	{

		this.cellRendererName = cellRendererName;

	}

	/**
	 * Get the parent NavigationPanel.
	 * @return parent panel.
	 */
	public VNavigationPanel getParentPanel()
	{

		return parentPanel;

	}

	/**
	 * Set the parent NavigationPanel.
	 * @param pnl  the parent panel to set
	 */
	public void setParentPanel(VNavigationPanel pnl)
	{

		parentPanel = pnl;

	}

	/**
	 * Get the number of rows for this card.
	 * @return number of rows, or the parent panel's default if unset.
	 */
	public int getRows()
	{

		// Integer.MIN_VALUE means unset; with no parent the sentinel itself is returned, which
		// resizeCells then ignores.
		if (rows == Integer.MIN_VALUE && parentPanel != null) {
			return parentPanel.getDefaultRows();
		} else {
			return rows;
		}

	}

	/**
	 * Set the number of rows for this card.
	 * @param rw  the number of rows to set for this card.
	 */
	public void setRows(int rw)
	{

		// Resizing uses getCols, so an unset column count falls back to the panel default when a
		// parent exists.
		rows = rw;

		// set cells in card
		resizeCells(getRows(), getCols());

	}

	/**
	 * Get the number of cols for this card.
	 * @return number of cols, or the parent panel's default if unset.
	 */
	public int getCols()
	{

		if (cols == Integer.MIN_VALUE && parentPanel != null) {
			return parentPanel.getDefaultCols();
		} else {
			return cols;
		}

	}

	/**
	 * Set the number of cols for this card.
	 * @param cls  the number of cols to set for this card.
	 */
	public void setCols(int cls)
	{

		cols = cls;

		// set cells in card
		resizeCells(getRows(), getCols());

	}

	/**
	 * Set the number of rows and columns for thei sgrid.
	 * @param rws  rows to set.
	 * @param cls  columns to set.
	 */
	private void resizeCells(int rws, int cls)
	{

		// Any negative size, including the unset sentinel, leaves the grid untouched.
		if (rws >= 0 && cls >= 0 && rws != Integer.MIN_VALUE && cls != Integer.MIN_VALUE) {

			// An empty grid has no row 0 to read a width from, so it is rebuilt from scratch.
			if (cells == null || cells.length == 0) {

				// make a new array
				cells = new VNavigationCell[rws][cls];

			} else {

				// resize array
				int oldrows = cells.length;
				int oldcols = cells[0].length;

				// Cells within both the old and new bounds are kept; e.g. shrinking 3x4 to 2x5
				// keeps rows 0-1, columns 0-3, leaving column 4 null and dropping row 2.
				VNavigationCell[][] newcells = new VNavigationCell[rws][cls];
				for (int i = 0; i < rws; i++) {
					if (i < oldrows) {
						for (int j = 0; j < cls; j++) {
							if (j < oldcols) {
								newcells[i][j] = cells[i][j];
							}
						}
					}

				}
				cells = newcells;

			}

		}

	}

	/**
	 * Get layoutManager, looking it up by name from the named object source if not yet set.
	 * @return the layout manager for this card - null if not set.
	 */
	public INavigationCardLayoutManager getLayoutManager()
	{

		if (layoutManager == null) {
			// The card's own name takes precedence over the parent panel's default layout name.
			String appletName = (layoutManagerName != null ? layoutManagerName
														   : (parentPanel != null ? parentPanel.getLayoutManagerName()
																				  : null));
			if (appletName == null)
				return null;
			try {
				// A missing named object source shows up as NullPointerException, which is logged
				// and leaves the layout null so a later call retries.
				layoutManager = (INavigationCardLayoutManager)getNamedObjectSource().getNamedObject(appletName);
				
				if (layoutManager != null) {
					// Looked-up layouts set focus defaults the same way as the constructor and
					// setter.
					setFocusRow(layoutManager.getDefaultFocusRow());
					setFocusCol(layoutManager.getDefaultFocusCol());
				}
				
			}catch (NullPointerException npe) {
				log.logError(npe);
			}
		}
		return layoutManager;

	}

	/**
	 * Layout manager setter.
	 * @param layout the layout manager for this card.
	 */
	public void setLayoutManager(INavigationCardLayoutManager layout)
	{

		layoutManager = layout;
		if (layout != null) {
			setFocusRow(layout.getDefaultFocusRow());
			setFocusCol(layout.getDefaultFocusCol());
		}

	}

	/**
	 * Set the name of the layoutManager for this card.
	 * <p/>
	 * The layout manager is looked up by this name when it is next requested.
	 * @param layoutname  name of the layout manager to get from the named object source
	 */
	public void setLayoutManager(String layoutname)
	{

		layoutManagerName = layoutname;
		// Clearing the instance forces the next getLayoutManager call to look up the new name.
		layoutManager = null;

	}

	/**
	 * Set the cell in this card.
	 * <p/>
	 * An error is logged when row or col are beyond the size of this card.
	 * @param row   row to add the cell to.
	 * @param col   column to add the cell to.
	 * @param cell  the type of button / label etc to add to the card, and where.
	 */
	public void setCell(int row, int col, VNavigationCell cell)
	{

		// First use sizes the grid from the current rows and cols; if those are unset without a
		// parent, cells stays null.
		if (cells == null) {
			// init cells
			resizeCells(getRows(), getCols());
		}

		// Negative indices are not caught by this check and reach the array directly.
		if (row < getRows() && col < getCols()) {

			// A null cell clears the slot and skips the setup below.
			cells[row][col] = cell;

			if (cell == null) {
				return;
			}

			// Integer.MIN_VALUE marks an unset position; a cell's own explicit position is kept
			// even if it differs from the slot.
			if (cell.getRow() == Integer.MIN_VALUE) {
				if (log.isLogValuesEnabled()) {
					log.logValues("VNavigationCard.setCell(): cell.getRow() == INull."
								+ "NULL_Int, setting row = " + row);
				}
				cell.setRow(row);
			}

			if (cell.getCol() == Integer.MIN_VALUE) {
				if (log.isLogValuesEnabled()) {
					log.logValues("VNavigationCard.setCell(): cell.getCol() == INull."
								+ "NULL_Int, setting col = " + col);
				}
				cell.setCol(col);
			}

			// Source and parent are set last so the cell sees a complete position first.
			cell.setNamedObjectSource(getNamedObjectSource());
			cell.setParentCard(this);

		} else {

			log.logError("VNavigationCard.setCell cannot set cell " + cell + " at "
						+ row + "," + col + " in card " + getName() + " size " + getRows()
						+ "," + getCols(), new ArrayIndexOutOfBoundsException());

		}

	}

	/**
	 * Set a cell's enabled state.
	 * @param row    row to set 0-based.
	 * @param col    col to set 0-based.
	 * @param state  if the cell is enabled or disabled.
	 */
	public void setCellEnabled(int row, int col, boolean state)
	{

		// No bounds or null-grid check; out-of-range indices throw.
		if (cells[row][col] != null)
			cells[row][col].setEnabled(state);

	}

	/**
	 * Set a cell's enabled state.
	 * @param action  name of the action which is contained in the cell to enable or disable.
	 * @param enabled if the cell is enabled or disabled.
	 */
	public void setCellEnabled(String action, boolean enabled)
	{

		if (log.isLogEntryExitEnabled()) {
			log.logEntryExit("VNavigationCard.setCellEnabled(action=\"" + action
						+ "\",enabled=" + enabled + ")");
		}

		// Only the first matching cell in row-major order is changed; duplicates keep their state.
		VNavigationCell cell = getCellByAction(action);
		if (cell != null) {
			if (log.isLogValuesEnabled()) {
				log.logValues("VNavigationCard.setCellEnabled(): cell = " + cell);
			}
			cell.setEnabled(enabled);
		}

	}

	/**
	 * Get the first cell whose action equals the given action.
	 * @param action  name of the action to look for.
	 * @return the cell found, or null.
	 */
	public VNavigationCell getCellByAction(String action)
	{

		if (cells != null) {
			for (int i = 0; i < cells.length; i++) {
				for (int j = 0; j < cells[0].length; j++) {
					// A null action never matches, even when searching for null.
					if (cells[i][j] != null && cells[i][j].getAction() != null
									&& cells[i][j].getAction().equals(action)) {
						return cells[i][j];
					}
				}
			}
		}

		return null;

	}

	/**
	 * Get a cell by its action data for that cell.
	 * @param actionData name set for a cell
	 * @return the cell found, or null.
	 */
	public VNavigationCell getCellByActionData(String actionData)
	{

		if (cells != null) {
			for (int i = 0; i < cells.length; i++) {
				for (int j = 0; j < cells[0].length; j++) {
					// Matches by equals on the stored data, so only data equal to the given String
					// is found.
					if (cells[i][j] != null && cells[i][j].getActionData() != null
									&& cells[i][j].getActionData().equals(actionData)) {
						return cells[i][j];
					}
				}
			}
		}

		return null;

	}

	/**
	 * Get a cell.
	 * @param row  row of the cell to get. 0-based.
	 * @param col  col of the cell to get. 0-based.
	 * @return the cell located at (row,col), or null if out of range.
	 */
	public VNavigationCell getCell(int row, int col)
	{

		// Bounds use the grid actually allocated, so a missing grid or slot returns null.
		if (cells == null || row < 0 || row >= cells.length || col < 0 || col >= cells[0].length) {
			return null;
		} else {
			return cells[row][col];
		}

	}

	/**
	 * The child cells in the card have received a cell event.
	 * @param ce  the cell event received from the cell.
	 */
	public void cellEventReceived(CellEvent ce)
	{

		// The layout sees the event before the parent panel; this uses the field directly, so a
		// layout not yet looked up by name is null here.
		layoutManager.cellEventReceived(ce);

		fireCardEvent(new CardEvent(this,ce));

	}

	/**
	 * Pass a card event on to the parent panel.
	 * @param cardEvent  the card event to fire to the parent.
	 */
	private void fireCardEvent(CardEvent cardEvent)
	{

		// Requires a parent panel; there is no null check.
		parentPanel.cardEventReceived(cardEvent);

	}

	/**
	 * Get string representation.
	 * @return name and text of all cells in the card.
	 */
	public String toString()
	{

		StringBuffer buffer = new StringBuffer(this.getClass().getName());

		buffer.append("[name=").append(getName());

		buffer.append(",cells=");
		if (cells != null) {

			for (int i = 0; i < cells.length; i++) {
				for (int j = 0; j < cells[0].length; j++) {
					if (cells[i][j] != null) {
						VNavigationCell cell = (cells[i][j]);
						// The null test is redundant after the outer check; each cell prints as
						// "(row,col)label".
						buffer.append("(").append(i).append(",").append(j).append(")").append((cell == null ? ""
																						   : cell.getLabel()));
					}
				}
			}

		}
		buffer.append("]");

		buffer.append(",components=");
		toString(getComponents(), buffer);
		buffer.append("]");

		return buffer.toString();

	}

	/**
	 * Get string representation of components recursively.
	 */
	private void toString(Component[] components, StringBuffer buffer)
	{

		if (components != null) {
			for (int i = 0; i < components.length; i++) {

				Component component = components[i];
				if (component instanceof IVButton) {
					// a button
					if (i != 0) {
						buffer.append(",");
					}
					buffer.append(((IVButton)component).getText());
				} else if (component instanceof Container) {
					// another panel
					toString(((Container)component).getComponents(), buffer);
				} else {
					// a label or something else
					buffer.append(" ").append(component);
				}

			}
		}

	}

	/**
	 * PluggableLayoutManager
	 * <p/>
	 * This delegates to the card's main layoutmanager for its layouting requirements.
	 * <p/>
	 * Since the Card itself doesn't do much layout, a simple implementation for the addLayout and
	 * removeLayout are used.
	 */
	private class PluggableLayoutManager
		implements LayoutManager
	{

		/**
		 * card being managed.
		 */
		private VNavigationCard card = null;

		/**
		 * Constructor.
		 * @param vnc  VNavigationCard
		 */
		public PluggableLayoutManager(VNavigationCard vnc)
		{

			card = vnc;

		}

		// no per-component layout state is kept
		public void addLayoutComponent(String name, Component comp)
		{

		}

		public void removeLayoutComponent(Component comp)
		{

		}

		public Dimension preferredLayoutSize(Container parent)
		{

			// Like layoutContainer, sizing guards against a missing layout manager.
			INavigationCardLayoutManager layout = card.getLayoutManager();
			return (layout != null ? layout.preferredLayoutSize(card) : new Dimension(0, 0));

		}

		public Dimension minimumLayoutSize(Container parent)
		{

			INavigationCardLayoutManager layout = card.getLayoutManager();
			return (layout != null ? layout.minimumLayoutSize(card) : new Dimension(0, 0));

		}

		// position components in container
		public void layoutContainer(Container parent)
		{

			INavigationCardLayoutManager layout = card.getLayoutManager();
			if (layout != null) {
				// Repainting after the custom layout makes moved cells show up at once; the card is
				// being validated already, so validating it here again would recurse.
				layout.layoutCard(card);
				card.repaint();
			}

		}

	};

	/**
	 * Empties and removes all child containers, then calls the removeAll() method of the parent.
	 */
	public void removeAll()
	{

		Component[] comps = getComponents();
		for (int i = 0; i < comps.length; i++) {
			// Nested containers are emptied first so their children are detached too, not only the
			// direct children.
			if (comps[i] instanceof Container) {
				((Container)comps[i]).removeAll();
				remove(comps[i]);
			}
		}

		super.removeAll();
	}

	/**
	 * @return col to set default focus to.
	 *
	 */
	public int getFocusCol() {
		return focusCol;
	}

	/**
	 * @param focusCol col to set default focus to.
	 *
	 */
	public void setFocusCol(int focusCol) {
		this.focusCol = focusCol;
	}

	/**
	 * @return row to set default focus to.
	 *
	 */
	public int getFocusRow() {
		return focusRow;
	}

	/**
	 * @param focusRow row to set default focus to.
	 *
	 */
	public void setFocusRow(int focusRow) {
		this.focusRow = focusRow;
	}

}
