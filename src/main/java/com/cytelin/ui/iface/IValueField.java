/*
 * Declares untyped value access, where both setValue and getValue use a plain Object.
 */
package com.cytelin.ui.iface;

public interface IValueField
{
    void setValue(Object value);
    Object getValue();
}
