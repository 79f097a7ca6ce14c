/*
 * Concrete dialog that VMessageBox builds for each message, passing parent window and context to
 * VMessageBoxDialogBase.
 */
package com.cytelin.ui.controls;

import java.awt.Window;

import uk.co.datafit.system.iface2.IInstanceComponent;

public class VMessageBoxDialog extends VMessageBoxDialogBase {
    public VMessageBoxDialog(Window parent, IInstanceComponent instanceComponent) {
        super(parent, instanceComponent);
    }
}
