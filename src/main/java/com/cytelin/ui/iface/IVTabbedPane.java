package com.cytelin.ui.iface;

import java.awt.Component;

/**
 * Layer2 interface to the VTabbedPane implementation.
 * It is the base TabbedPane to be used by all tabbed panes.
 *
 */
public interface IVTabbedPane extends IJTabbedPane, ITranslatedField,
    IHasIndexedEnablingFieldGroup
{
    /**
     * Exposes the tabbed pane as a plain AWT Component.
     */
    Component getComponent();

    /**
     * Names are kept per tab index, separate from tab titles.
     */
    void setNameAt(int index, String name);
    String getNameAt(int index);
}
