package com.cytelin.ui.iface;

/**
 * Layer2 interface to the VTextField implementation.
 * It allows numeric values to be entered.
 *
 */
public interface IVNumericTextField extends IVBaseTextField, INumericComponent
{
    // inherit all methods from parent interfaces
}
