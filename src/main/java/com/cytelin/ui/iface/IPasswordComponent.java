/*
 * Adds no members, so it only gives ITextComponent a separate type.
 */
package com.cytelin.ui.iface;

public interface IPasswordComponent extends ITextComponent
{

}
