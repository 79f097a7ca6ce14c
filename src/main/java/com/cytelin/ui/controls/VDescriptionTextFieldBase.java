/*
 * Non-editable, disabled, left-aligned text field; each setText moves the caret to 0 so the start
 * of long text stays in view.
 */
package com.cytelin.ui.controls;

import com.cytelin.ui.iface.IVDescriptionTextField;

import javax.swing.SwingConstants;

public class VDescriptionTextFieldBase extends VTextField implements IVDescriptionTextField
{
  public VDescriptionTextFieldBase()
  {
    super();
    setEditable(false);
    setEnabled(false);
    setHorizontalAlignment(SwingConstants.LEFT);
  }

   public void setText(String text)
   {
     super.setText(text);
     setCaretPosition(0);
   }
}
