package com.cytelin.ui.grids;

/**
 * <p>Title: Text Cell Editor</p>
 * <p>Description: Text Cell Editor</p>
 */
@SuppressWarnings("serial")
public class VTextCellEditor extends VTextCellEditorBase {
}
