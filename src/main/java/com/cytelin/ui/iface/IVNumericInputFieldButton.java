package com.cytelin.ui.iface;

/**
 * Layer2 interface to the VNumericInputFieldButton implementation.
 * It allows numeric values.
 *
 */
public interface IVNumericInputFieldButton extends IVBaseInputFieldButton,
    INumericComponent, IVNumericInputField
{
    // inherit all method signatures from parent interfaces
}
