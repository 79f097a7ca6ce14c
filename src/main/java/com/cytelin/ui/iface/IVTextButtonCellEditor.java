package com.cytelin.ui.iface;

/**
 * Layer2 interface to the VTextButtonCellEditor implementation.
 *
 */
public interface IVTextButtonCellEditor extends IVButtonCellEditor, ITextCell
{
    // inherit all methods from parent interfaces
}
