package com.cytelin.ui.iface;

/**
 * Layer2 interface to the VNumericInputFieldButtonDescription implementation.
 *
 */
public interface IVNumericInputFieldButtonDescription extends
    IVBaseInputFieldButtonDescription, INumericComponent,
    IVNumericInputFieldButton
{
    // inherit all methods from parent interfaces
}
