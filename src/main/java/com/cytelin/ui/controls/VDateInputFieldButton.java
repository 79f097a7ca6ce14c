/*
 * Concrete date input field with a button, adding only constructors that pass an id and button
 * text to its base class.
 */
package com.cytelin.ui.controls;

public class VDateInputFieldButton extends VDateInputFieldButtonBase
{
  public VDateInputFieldButton()
  {
    super();
  }

  public VDateInputFieldButton(String id)
  {
	super(id);
  }
  
  public VDateInputFieldButton(String id, String buttonText)
  {
	super(id, buttonText);
  }
}
