/*
 * Concrete button-and-image input field that adds no behaviour to VTextInputFieldButtonImageBase;
 * each of its three constructors passes its arguments unchanged to the matching base constructor.
 */
package com.cytelin.ui.controls;

public class VTextInputFieldButtonImage
	extends VTextInputFieldButtonImageBase
{
	// ************************************************************
	// VTextInputFieldButtonImage Constructors
	// ************************************************************

	public VTextInputFieldButtonImage()
	{
		super();
	}

	public VTextInputFieldButtonImage(String text)
	{
		super(text);
	}

	public VTextInputFieldButtonImage(String text, String buttonText)
	{
		super(text, buttonText);
	}

}
