/*
 * Concrete tree lookup dialog that adds nothing of its own; both constructors pass the window,
 * panel and optional invoker straight to the base class.
 */
package com.cytelin.ui.controls;

import com.cytelin.ui.iface.IVPanel;

import java.awt.Component;
import java.awt.Window;

/**
 * Tree lookup dialog.
 */
public class VTreeLookupDialog extends VTreeLookupDialogBase
{
    //-------------------------------------------------------------------------
    // Constructors
    //-------------------------------------------------------------------------
    
    public VTreeLookupDialog(Window window, IVPanel panel)
    {
        super(window, panel);
    }
    
    /**
     * VTreeLookup.getNewDialog calls this form, passing the invoker it stored, which stays null
     * when the two-argument createDialog was used.
     */
    public VTreeLookupDialog(Window window, IVPanel panel, Component invoker)
    {
        super(window, panel, invoker);
    }
}
