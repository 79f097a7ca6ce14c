package com.cytelin.ui.iface;

import javax.swing.table.TableCellRenderer;

/**
 * <p>Title: Default Table Cell Renderer</p>
 * <p>Description: Default Table Cell Renderer</p>
 */
public interface IDefaultTableCellRenderer extends IJLabel, TableCellRenderer {
}
