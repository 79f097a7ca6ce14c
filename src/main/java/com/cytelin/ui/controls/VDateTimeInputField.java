/*
 * Concrete date-time input field built on VDateTimeInputFieldBase, with no changes.
 */
package com.cytelin.ui.controls;

public class VDateTimeInputField extends VDateTimeInputFieldBase
{

  public VDateTimeInputField ()
  {
    super();
  }

  public VDateTimeInputField (String label)
  {
    super(label);
  }

}
