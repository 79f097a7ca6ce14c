/*
 * Concrete password input field that adds nothing to VPasswordInputFieldBase beyond an empty
 * constructor and a labelled one.
 */
package com.cytelin.ui.controls;

public class VPasswordInputField extends VPasswordInputFieldBase
{
	// =====================================================
	// construction
	// =====================================================
	public VPasswordInputField()
	{
	}
	
	public VPasswordInputField(String label)
	{
		super(label);
	}
}
