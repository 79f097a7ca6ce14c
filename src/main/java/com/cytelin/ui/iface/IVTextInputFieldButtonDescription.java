package com.cytelin.ui.iface;

/**
 * Layer2 interface to the VTextInputFieldButtonDescription implementation.
 *
 */
public interface IVTextInputFieldButtonDescription extends
    IVBaseInputFieldButtonDescription, ITextComponent,
    IVTextInputFieldButton
{
    // inherit all methods from parent interfaces
}
