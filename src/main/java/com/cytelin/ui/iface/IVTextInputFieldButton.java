package com.cytelin.ui.iface;

/**
 * Layer2 interface to the VTextInputFieldButton implementation.
 * It allows text values.
 *
 */
public interface IVTextInputFieldButton extends IVBaseInputFieldButton,
    ITextComponent, IVTextInputField
{
    // Inherit public method signatures from parent classes/interfaces
}
