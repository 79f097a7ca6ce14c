/*
 * Extends the table contract with grid hooks for disabling column headers, the focus colour and
 * focus manager, a tracked edit row and column, and a separate cell-edit entry point.
 */
package com.cytelin.ui.iface;

import java.awt.Component;
import java.util.EventObject;

/**
 * <p>Title: Grid Table</p>
 * <p>Description: Grid Table</p>
 */
public interface IGridTable extends IJTable {

  Component getComponent();

  void disableColumnHeader(int col);

  void setChangeFocusColor(boolean change);

  void deactivateFocusManager();

  int getEditRow();

  void setEditRow(int aEditRow);

  int getEditCol();

  void setEditCol(int aEditCol);

  boolean superEditCellAt(int gridRow, int j, EventObject object);
}
