/*
 * Concrete date text field that takes all its behaviour from VDateTextFieldBase.
 */
package com.cytelin.ui.controls;

public class VDateTextField extends VDateTextFieldBase
{

  public VDateTextField()
  {
    super();
  }
}
