package com.cytelin.ui.iface;

/**
 * Layer2 interface for the VTextCellEditor implementation.
 * It is the base text cell editor.
 *
 */
public interface IVTextCellEditor extends IVCellEditor, ITextCell
{
    // inherit all method signatures from parent interfaces
}
