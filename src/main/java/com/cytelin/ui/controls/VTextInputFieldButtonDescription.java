/*
 * Concrete button-and-description input field that adds no behaviour to
 * VTextInputFieldButtonDescriptionBase; each of its three constructors hands its arguments
 * unchanged to the matching base constructor.
 */
package com.cytelin.ui.controls;

public class VTextInputFieldButtonDescription
	extends VTextInputFieldButtonDescriptionBase
{
	// ************************************************************
	// VTextInputFieldButtonDescription Constructors
	// ************************************************************

	public VTextInputFieldButtonDescription()
	{
		super();
	}

	public VTextInputFieldButtonDescription(String text)
	{
		super(text);
	}

	public VTextInputFieldButtonDescription(String text, String buttonText)
	{
		super(text, buttonText);
	}

}
