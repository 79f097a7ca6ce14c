/*
 * Concrete dialog with VDialogBase's behaviour, built from a window and a panel.
 */
package com.cytelin.ui.controls;

import com.cytelin.ui.iface.IVPanel;

import java.awt.Window;

public class VDialog extends VDialogBase
{

  public VDialog(Window window, IVPanel panel)
  {
    super(window, panel);
  }

}
