/*
 * Concrete button input field that adds no behaviour to VTextInputFieldButtonBase; each of its
 * three constructors passes its arguments unchanged to the matching base constructor.
 */
package com.cytelin.ui.controls;

public class VTextInputFieldButton
	extends VTextInputFieldButtonBase
{
	// ************************************************************
	// VTextInputFieldButton Constructors
	// ************************************************************

	public VTextInputFieldButton()
	{
		super();
	}

	public VTextInputFieldButton(String text)
	{
		super(text);
	}

	public VTextInputFieldButton(String text, String buttonText)
	{
		super(text, buttonText);
	}

}
