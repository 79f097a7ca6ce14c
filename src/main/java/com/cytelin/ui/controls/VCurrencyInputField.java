/*
 * Concrete currency input field that adds nothing to its base class beyond passing an optional id
 * through.
 */
package com.cytelin.ui.controls;

public class VCurrencyInputField extends VCurrencyInputFieldBase
{
  public VCurrencyInputField()
  {
    super();
  }
  
  public VCurrencyInputField(String id)
  {
	super(id);
  }
}
