package com.cytelin.ui.iface;

/**
 * Layer2 interface to the VNumericCellEditor implementation.
 *
 */
public interface IVNumericCellEditor extends IVCellEditor, INumericEditor
{
    // inherit all methods from parent interfaces
}
