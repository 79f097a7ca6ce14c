package com.cytelin.ui.iface;

/**
 * Layer2 interface to the VTimeInputField implementation.
 * It allows time values.
 *
 */
public interface IVTimeInputField extends IVBaseInputField, ITimeComponent
{
    // inherit all the public method signatures from parent interfaces
}
