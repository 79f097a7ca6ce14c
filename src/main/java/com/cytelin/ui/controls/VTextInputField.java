/*
 * Concrete input field that adds nothing to VTextInputFieldBase; both constructors pass their
 * arguments straight through.
 */
package com.cytelin.ui.controls;

public class VTextInputField
	extends VTextInputFieldBase
{

	// ************************************************************
	// VTextInputField Constructors
	// ************************************************************

	public VTextInputField()
	{
		super();
	}

	public VTextInputField(String text)
	{
		super(text);
	}

}
