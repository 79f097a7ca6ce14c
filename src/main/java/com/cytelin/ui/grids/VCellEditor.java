/*
 * Concrete editor adding nothing to VCellEditorBase; each constructor passes its text field,
 * checkbox or combo box straight through.
 */
package com.cytelin.ui.grids;

import com.cytelin.ui.iface.IVBaseTextField;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;

/**
 * Table cell editor for text field widgets.
 */
public class VCellEditor extends VCellEditorBase {
  
  public VCellEditor(IVBaseTextField textField) {
    super(textField);
  }
  
  public VCellEditor(JCheckBox checkBox) {
    super(checkBox);
  }
  
  public VCellEditor(JComboBox comboBox) {
    super(comboBox);
  }
  
}
