package com.cytelin.ui.iface;

/**
 * Layer2 interface to the VTextField implementation.
 * It allows text to be entered.
 *
 */
public interface IVTextField extends IVBaseTextField, ITextComponent
{
    // inherit all methods from parent interfaces
}
