/*
 * Concrete radio button that adds only a no-argument constructor and a text constructor, both
 * calling VRadioButtonBase.
 */
package com.cytelin.ui.controls;

public class VRadioButton extends VRadioButtonBase
{
	// =====================================================
	// construction
	// =====================================================
	public VRadioButton()
	{
		super();
	}

	public VRadioButton(String text)
	{
		super(text);
	}
}
