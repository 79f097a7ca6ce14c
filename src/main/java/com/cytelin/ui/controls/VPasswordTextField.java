/*
 * Concrete password text field with no behaviour of its own; both constructors pass straight to
 * VPasswordTextFieldBase.
 */
package com.cytelin.ui.controls;

public class VPasswordTextField extends VPasswordTextFieldBase
{
	// =====================================================
	// construction
	// =====================================================
	public VPasswordTextField()
	{
	}
	
	public VPasswordTextField(String mask)
	{
		super(mask);
	}
}
