package com.cytelin.ui.iface;

/**
 * Layer2 interface to the VTextField implementation.
 * It allows passwords to be entered.
 *
 */
public interface IVPasswordTextField extends IVTextField, IPasswordComponent
{
    // inherit all methods from parent interfaces
}
