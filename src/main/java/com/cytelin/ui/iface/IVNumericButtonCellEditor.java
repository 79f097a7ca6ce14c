package com.cytelin.ui.iface;

/**
 * Layer2 interface to the VNumericButtonCellEditor implementation.
 *
 */
public interface IVNumericButtonCellEditor extends IVButtonCellEditor, INumericEditor
{
    // inherit all methods from parent interfaces
}
