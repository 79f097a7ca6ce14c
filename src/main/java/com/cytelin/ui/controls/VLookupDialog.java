/*
 * Lookup dialog that adds nothing of its own; each constructor passes its window, panel and
 * optional invoker straight to VLookupDialogBase.
 */
package com.cytelin.ui.controls;

import com.cytelin.ui.iface.IVPanel;

import java.awt.Component;
import java.awt.Window;

public class VLookupDialog extends VLookupDialogBase
{
    public VLookupDialog(Window window, IVPanel panel, Component invoker)
    {
        super(window, panel, invoker);
    }

    public VLookupDialog(Window window, IVPanel panel)
    {
        super(window, panel);
    }
}
