/*
 * Table model whose rows are IData objects held in a Vector, with each column bound to a field
 * name. Single cells and whole columns can be made editable. Each column also records its own
 * call-auto-set flag.
 */
package com.cytelin.ui.iface;

import java.util.Vector;

import uk.co.datafit.system.iface.IData;

/**
 * IVEditableDataTableModel Interface
 * 
 */
public interface IVEditableDataTableModel extends IVEditableTableModel {

	public void setData(Vector pData);
	public Vector getData();
	public IData getRowData(int pRowIndex);
	public void setRowData(IData pRowData, int pRowIndex);
	public void setFieldName(String pFieldName, int pColIndex);
	public String getFieldName(int pColIndex);
	public void setCallAutoSet(boolean pCallAutoSet, int pColIndex);
	public boolean getCallAutoSet(int pColIndex);
	public void setEditableCell(boolean pEditable, int pRowIndex, int pColIndex);
	public void resetEditableCells();
	public void setEditableColumn(boolean pEditable, int pColIndex);
	public void addRow(IData pRowData);

}
