package com.cytelin.ui.iface;

/**
 * Layer2 interface to the VNumericInputField implementation.
 * It allows numeric values.
 *
 */
public interface IVNumericInputField extends IVBaseInputField, INumericComponent
{
    // inherit all method signatures from parent interfaces
}
