/*
 * Declares the tree operations that callers use through this interface instead of through a
 * concrete Swing class. The method signatures match public methods of javax.swing.JTree. They fall
 * into groups: model and rendering, selection, expansion, hit testing, editing, listeners and
 * scroll sizing. In JTree, row numbers count only the rows currently displayed, so a node's row
 * changes when a node above it expands or collapses. A TreePath names the same node whatever the
 * expansion state.
 */
package com.cytelin.ui.iface;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.Enumeration;

import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.plaf.TreeUI;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.TreeCellEditor;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Extends IJComponent, so anything typed as IJTree also offers the general component operations
 * declared there.
 */
public interface IJTree extends IJComponent
{
	/**
	 * Takes the look-and-feel delegate for trees; in Swing the delegate does the painting and the
	 * row layout that the bounds and location methods report.
	 */
	public void setUI(TreeUI ui);
	public TreeCellRenderer getCellRenderer();
	public void setCellRenderer(TreeCellRenderer tcr);
	public void setEditable(boolean flag);
	public boolean isEditable();
	public void setCellEditor(TreeCellEditor tce);
	public TreeCellEditor getCellEditor();
	/**
	 * The model supplies the nodes, and the TreePath arguments below name nodes of this model.
	 */
	public TreeModel getModel();
	public void setModel(TreeModel newModel);
	public boolean isRootVisible();
	public void setRootVisible(boolean rootVisible);
	public void setShowsRootHandles(boolean newValue);
	public boolean getShowsRootHandles();
	/**
	 * In JTree a row height of zero or less makes isFixedRowHeight false, and the renderer then
	 * sizes each row.
	 */
	public void setRowHeight(int rowHeight);
	public int getRowHeight();
	public boolean isFixedRowHeight();
	public void setLargeModel(boolean newValue);
	public boolean isLargeModel();
	public void setInvokesStopCellEditing(boolean newValue);
	public boolean getInvokesStopCellEditing();
	public void setScrollsOnExpand(boolean newValue);
	public boolean getScrollsOnExpand();
	/**
	 * This is the number of clicks on a node that expands or collapses it; in JTree a count of
	 * zero turns that mouse toggle off.
	 */
	public void setToggleClickCount(int clickCount);
	public int getToggleClickCount();
	public void setExpandsSelectedPaths(boolean newValue);
	public boolean getExpandsSelectedPaths();
	public boolean isPathEditable(TreePath path);
	/**
	 * The flags describe the node's display state; row and hasFocus give its position and focus.
	 */
	public String convertValueToText(Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus);
	public int getRowCount();
	public void setSelectionPath(TreePath path);
	public void setSelectionPaths(TreePath[] paths);
	public void setLeadSelectionPath(TreePath newPath);
	public void setAnchorSelectionPath(TreePath newPath);
	public void setSelectionRow(int row);
	public void setSelectionRows(int[] rows);
	public void addSelectionPath(TreePath path);
	public void addSelectionPaths(TreePath[] paths);
	public void addSelectionRow(int row);
	public void addSelectionRows(int[] rows);
	/**
	 * In JTree this is the last element of the selection path, or null when nothing is selected.
	 */
	public Object getLastSelectedPathComponent();
	public TreePath getLeadSelectionPath();
	public TreePath getAnchorSelectionPath();
	public TreePath getSelectionPath();
	public TreePath[] getSelectionPaths();
	public int[] getSelectionRows();
	/**
	 * In JTree the min, max and lead row queries return -1 when nothing is selected.
	 */
	public int getSelectionCount();
	public int getMinSelectionRow();
	public int getMaxSelectionRow();
	public int getLeadSelectionRow();
	public boolean isPathSelected(TreePath path);
	public boolean isRowSelected(int row);
	public Enumeration getExpandedDescendants(TreePath parent);
	public boolean hasBeenExpanded(TreePath path);
	public boolean isExpanded(TreePath path);
	public boolean isExpanded(int row);
	public boolean isCollapsed(TreePath path);
	public boolean isCollapsed(int row);
	public void makeVisible(TreePath path);
	public boolean isVisible(TreePath path);
	public Rectangle getPathBounds(TreePath path);
	public Rectangle getRowBounds(int row);
	public void scrollPathToVisible(TreePath path);
	public void scrollRowToVisible(int row);
	public TreePath getPathForRow(int row);
	/**
	 * In JTree this returns -1 when any ancestor of the path is collapsed, because the node then
	 * has no displayed row.
	 */
	public int getRowForPath(TreePath path);
	public void expandPath(TreePath path);
	public void expandRow(int row);
	public void collapsePath(TreePath path);
	public void collapseRow(int row);
	/**
	 * The exact variants give null or -1 when the point is not on a row; the Closest variants pick
	 * the nearest row instead.
	 */
	public TreePath getPathForLocation(int x, int y);
	public int getRowForLocation(int x, int y);
	public TreePath getClosestPathForLocation(int x, int y);
	public int getClosestRowForLocation(int x, int y);
	public boolean isEditing();
	public boolean stopEditing();
	public void cancelEditing();
	public void startEditingAtPath(TreePath path);
	public TreePath getEditingPath();
	public void setSelectionModel(TreeSelectionModel selectionModel);
	public TreeSelectionModel getSelectionModel();
	/**
	 * index0 and index1 are row numbers; JTree accepts them in either order, so (5, 2) covers rows
	 * 2 to 5.
	 */
	public void setSelectionInterval(int index0, int index1);
	public void addSelectionInterval(int index0, int index1);
	public void removeSelectionInterval(int index0, int index1);
	public void removeSelectionPath(TreePath path);
	public void removeSelectionPaths(TreePath[] paths);
	public void removeSelectionRow(int row);
	public void removeSelectionRows(int[] rows);
	public void clearSelection();
	public boolean isSelectionEmpty();
	public void addTreeExpansionListener(TreeExpansionListener tel);
	public void removeTreeExpansionListener(TreeExpansionListener tel);
	public void addTreeWillExpandListener(TreeWillExpandListener tel);
	public void removeTreeWillExpandListener(TreeWillExpandListener tel);
	public void fireTreeExpanded(TreePath path);
	public void fireTreeCollapsed(TreePath path);
	/**
	 * A will-expand or will-collapse listener that throws ExpandVetoException cancels that expand
	 * or collapse.
	 */
	public void fireTreeWillExpand(TreePath path) throws ExpandVetoException;
	public void fireTreeWillCollapse(TreePath path) throws ExpandVetoException;
	public void addTreeSelectionListener(TreeSelectionListener tsl);
	public void removeTreeSelectionListener(TreeSelectionListener tsl);
	public void treeDidChange();
	public void setVisibleRowCount(int newCount);
	public int getVisibleRowCount();
	/**
	 * These have the same signatures as javax.swing.Scrollable, which a scroll pane uses to size
	 * its viewport and step its scrolling.
	 */
	public Dimension getPreferredScrollableViewportSize();
	public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction);
	public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction);
	public boolean getScrollableTracksViewportWidth();
	public boolean getScrollableTracksViewportHeight();
}
