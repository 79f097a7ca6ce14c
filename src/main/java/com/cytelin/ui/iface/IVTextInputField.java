package com.cytelin.ui.iface;

/**
 * Layer2 interface to the VTextInputField implementation.
 * It allows text to be entered.
 *
 */
public interface IVTextInputField extends IVBaseInputField, ITextComponent
{
    // Inherit public methods from parent classes/interfaces
}
