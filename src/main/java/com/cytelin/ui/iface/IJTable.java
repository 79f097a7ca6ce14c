/*
 * Declares the javax.swing.JTable operations on top of IJComponent. It also extends Scrollable and
 * the listener interfaces for the table model, column model, row selection and cell editor, so an
 * implementation receives the events of its own models and editor. Cell values come from a
 * TableModel, column order and widths from a TableColumnModel, and row selection from a
 * ListSelectionModel. Painting and editing go through per-cell renderer and editor lookups.
 */
package com.cytelin.ui.iface;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.EventObject;

import javax.swing.ListSelectionModel;
import javax.swing.Scrollable;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableColumnModelListener;
import javax.swing.event.TableModelListener;
import javax.swing.plaf.TableUI;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * 
 * The <code>JTable</code> is used to display and edit regular two-dimensional
 * tables of cells.
 *
 */
public interface IJTable extends IJComponent, TableModelListener, Scrollable, TableColumnModelListener, ListSelectionListener, CellEditorListener {

	public abstract void setTableHeader(JTableHeader tableHeader);

	public abstract JTableHeader getTableHeader();

	 
	/**
	 * The single-argument form sets one pixel height for every row, while setRowHeight(row,
	 * height) overrides a single row; JTable rejects heights of zero or less with
	 * IllegalArgumentException.
	 */
	public abstract void setRowHeight(int rowHeight);


	public abstract int getRowHeight();


	public abstract void setRowHeight(int row, int rowHeight);

	public abstract int getRowHeight(int row);


	/**
	 * The row margin is the height part of the intercell spacing, and setIntercellSpacing sets
	 * both the row margin and the column margin in one call.
	 */
	public abstract void setRowMargin(int rowMargin);

	public abstract int getRowMargin();

	public abstract void setIntercellSpacing(Dimension intercellSpacing);

	public abstract Dimension getIntercellSpacing();

	public abstract void setGridColor(Color gridColor);

	public abstract Color getGridColor();

	public abstract void setShowGrid(boolean showGrid);

	public abstract void setShowHorizontalLines(boolean showHorizontalLines);

	public abstract void setShowVerticalLines(boolean showVerticalLines);


	public abstract boolean getShowHorizontalLines();


	public abstract boolean getShowVerticalLines();


	/**
	 * mode is one of the JTable AUTO_RESIZE_ constants, which decide which other columns absorb a
	 * change in one column's width.
	 */
	public abstract void setAutoResizeMode(int mode);


	public abstract int getAutoResizeMode();


	/**
	 * When true, installing a new model calls createDefaultColumnsFromModel, which discards the
	 * current TableColumns and builds one for each model column.
	 */
	public abstract void setAutoCreateColumnsFromModel(boolean autoCreateColumnsFromModel);

	public abstract boolean getAutoCreateColumnsFromModel();

	public abstract void createDefaultColumnsFromModel();

	/**
	 * The lookup goes by column class and falls back through superclasses, so a renderer
	 * registered for Number also serves Integer columns.
	 */
	public abstract TableCellRenderer getDefaultRenderer(Class columnClass);

	public abstract TableCellEditor getDefaultEditor(Class columnClass);

	/**
	 * selectionMode takes a ListSelectionModel constant such as SINGLE_SELECTION or
	 * MULTIPLE_INTERVAL_SELECTION.
	 */
	public abstract void setSelectionMode(int selectionMode);

	public abstract void setRowSelectionAllowed(boolean rowSelectionAllowed);

	public abstract boolean getRowSelectionAllowed();

	public abstract void setColumnSelectionAllowed(boolean columnSelectionAllowed);

	public abstract boolean getColumnSelectionAllowed();

	/**
	 * Cell selection means row and column selection are both allowed, so setting this flag sets
	 * both of those flags.
	 */
	public abstract void setCellSelectionEnabled(boolean cellSelectionEnabled);

	public abstract boolean getCellSelectionEnabled();

	public abstract void selectAll();


	public abstract void clearSelection();

	public abstract void setRowSelectionInterval(int index0, int index1);

	public abstract void setColumnSelectionInterval(int index0, int index1);


	public abstract void addRowSelectionInterval(int index0, int index1);

	 
	public abstract void addColumnSelectionInterval(int index0, int index1);


	public abstract void removeRowSelectionInterval(int index0, int index1);

	public abstract void removeColumnSelectionInterval(int index0, int index1);

	/**
	 * Returns the smallest selected row index, or -1 when no row is selected; the array forms
	 * return an empty array in that case.
	 */
	public abstract int getSelectedRow();

	public abstract int getSelectedColumn();

	public abstract int[] getSelectedRows();

	public abstract int[] getSelectedColumns();

	public abstract int getSelectedRowCount();

	public abstract int getSelectedColumnCount();

	public abstract boolean isRowSelected(int row);


	public abstract boolean isColumnSelected(int column);

	public abstract boolean isCellSelected(int row, int column);

	/**
	 * toggle and extend behave like a Ctrl-click and a Shift-click. With false/false the old
	 * selection is cleared and only the cell is selected. With true/false the cell's state flips.
	 * With false/true the selection extends from the anchor to the cell, and with true/true the
	 * anchor's state is applied to that range.
	 */
	public abstract void changeSelection(int rowIndex, int columnIndex, boolean toggle, boolean extend);

	public abstract Color getSelectionForeground();

	public abstract void setSelectionForeground(Color selectionForeground);

	public abstract Color getSelectionBackground();

	public abstract void setSelectionBackground(Color selectionBackground);


	public abstract TableColumn getColumn(Object identifier);

	/**
	 * View and model column indexes differ once columns are moved or removed. These methods
	 * convert between the two, and convertColumnIndexToView returns -1 for a model column that is
	 * not displayed.
	 */
	public abstract int convertColumnIndexToModel(int viewColumnIndex);

	public abstract int convertColumnIndexToView(int modelColumnIndex);

	public abstract int getRowCount();

	public abstract int getColumnCount();

	/**
	 * Takes a view column index, as getColumnClass, getValueAt, setValueAt and isCellEditable do,
	 * and maps it to the model column.
	 */
	public abstract String getColumnName(int column);

	public abstract Class getColumnClass(int column);


	public abstract Object getValueAt(int row, int column);

	public abstract void setValueAt(Object value, int row, int column);

	public abstract boolean isCellEditable(int row, int column);

	public abstract void addColumn(TableColumn aColumn);

	public abstract void removeColumn(TableColumn column);

	public abstract void moveColumn(int column, int targetColumn);

	/**
	 * Both methods return -1 when the point lies outside every column or row.
	 */
	public abstract int columnAtPoint(Point point);

	public abstract int rowAtPoint(Point point);

	/**
	 * With includeSpacing true the rectangle covers the whole cell slot; with false the intercell
	 * spacing is subtracted.
	 */
	public abstract Rectangle getCellRect(int row, int column, boolean includeSpacing);

	public abstract void sizeColumnsToFit(int autoResizeMode);

	/**
	 * Returns false when the cell is not editable or the editor declines to start, and in that
	 * case no editor component is installed.
	 */
	public abstract boolean editCellAt(int row, int column);

	public abstract boolean editCellAt(int row, int column, EventObject e);

	public abstract boolean isEditing();

	public abstract java.awt.Component getEditorComponent();

	public abstract int getEditingColumn();

	public abstract int getEditingRow();

	public abstract TableUI getUI();

	public abstract void setUI(TableUI ui);

	public abstract void setModel(TableModel dataModel);

	public abstract TableModel getModel();

	public abstract void setColumnModel(TableColumnModel columnModel);

	public abstract TableColumnModel getColumnModel();

	public abstract void setSelectionModel(ListSelectionModel selectionModel);


	public abstract ListSelectionModel getSelectionModel();

	public abstract TableCellEditor getCellEditor();


	public abstract void setCellEditor(TableCellEditor anEditor);

	public abstract void setEditingColumn(int aColumn);

	public abstract void setEditingRow(int aRow);


	/**
	 * Painting first looks up the renderer and then calls prepareRenderer, which configures the
	 * renderer's component with the cell value and selection state.
	 */
	public abstract TableCellRenderer getCellRenderer(int row, int column);

	public abstract java.awt.Component prepareRenderer(TableCellRenderer renderer, int row, int column);

	public abstract TableCellEditor getCellEditor(int row, int column);

	public abstract java.awt.Component prepareEditor(TableCellEditor editor, int row, int column);

	/**
	 * Drops the editor component and clears the editing row and column without passing the edited
	 * value to the model.
	 */
	public abstract void removeEditor();
}
