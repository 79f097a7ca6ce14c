package com.cytelin.ui.iface;

/**
 * Layer2 interface to the VPasswordInputField implementation.
 * It allows password values.
 *
 */
public interface IVPasswordInputField extends IVBaseInputField, IPasswordComponent
{
    // Inherit public methods from parent classes/interfaces
}
