/*
 * Extends IContainer with methods that mirror java.awt.Window, such as pack, dispose, ordering,
 * owner lookup and window listener registration.
 */
package com.cytelin.ui.iface;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.WindowListener;
import java.util.ResourceBundle;

public interface IWindow extends IContainer
{
    void pack();
    void dispose();
    void toFront();
    void toBack();

    String getWarningString();
    Window getOwner();
    Window[] getOwnedWindows();
    void addWindowListener(WindowListener listener);
    void removeWindowListener(WindowListener listener);
    Component getFocusOwner();
    void applyResourceBundle(ResourceBundle bundle);
    void applyResourceBundle(String autoTranslationLanguage);
}
