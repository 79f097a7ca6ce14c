package com.cytelin.ui.iface;

/**
 * Adds no members of its own; it exists so popup menus can be typed at this layer.
 */
public interface IVPopupMenu extends IJPopupMenu
{
    //inherit all methods from parent interfaces
}
