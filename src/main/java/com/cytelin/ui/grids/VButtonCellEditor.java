package com.cytelin.ui.grids;

import com.cytelin.ui.iface.IVBaseTextField;

/**
 * Cell editor for a combination button and text field.
 */
public class VButtonCellEditor extends VButtonCellEditorBase {
  
  /**
   * Passes the text field to the base, which pairs it with a lookup button.
   */
  public VButtonCellEditor(IVBaseTextField editField) {
    super(editField);
  }

}
