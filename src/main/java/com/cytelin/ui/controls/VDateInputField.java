/*
 * Concrete date input field that adds nothing to its base class beyond passing an optional id
 * through.
 */
package com.cytelin.ui.controls;

public class VDateInputField extends VDateInputFieldBase
{
  public VDateInputField()
  {
    super();
  }

  public VDateInputField(String id)
  {
	super(id);
  }
}
