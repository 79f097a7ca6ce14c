/*
 * Numeric input field that adds only constructors to its base class.
 */
package com.cytelin.ui.controls;

public class VNumericInputField extends VNumericInputFieldBase
{
  public VNumericInputField()
  {
  }

  /**
   * constructor method
   * @param objName java.lang.String
   */
  public VNumericInputField(String objName)
  {
    super(objName);
  }
}
