/*
 * Swing TableModel extended for the editable grid, linking back to its grid control and table. It
 * supports inserting, adding, deleting and clearing rows, marking rows for deletion or otherwise,
 * and telling which rows are new. It also reports whether grid data changed and gives a printable
 * row as an IVDataWrapper.
 */
package com.cytelin.ui.iface;

import javax.swing.table.TableModel;

/**
 * V table model
 * 
 */
public interface IVEditableTableModel extends TableModel {

    public IGridTable getTable();

    public void setGridControl(IVEditableGrid pGridControl);
    public IVEditableGrid getGridControl();
    
    public void setRefresh(boolean pVal);
    
    public void reset();
    public void setCols(int pCols);
    public void insertRow(int pRow);
    public void clear();
    
    public void deleteRow(int pRowIndex);
    public void markRowForDeletion(boolean pDelete, int pRowIndex);
    public boolean isRowMarkedForDeletion(int pRowIndex);
    public boolean isRowMarked(int pRowIndex);
    public void markRow(boolean pMark, int pRowIndex);
    public void addRow();
    public boolean isRowNew(int pRowIndex);
    public IVDataWrapper getPrintableData(int pRowIndex);
    public boolean hasGridDataChanged();
    
    public void setColumnClass(Class pCls, int pColumnIndex);
    
    /**
     * A check separate from TableModel's own isCellEditable.
     */
    public boolean isCellEnterable (int pRowIndex, int pColIndex);
    
}
