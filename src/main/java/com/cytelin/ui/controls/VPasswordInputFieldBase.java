/*
 * Makes a VTextInputField whose inner text field is a VPasswordTextField, so typed characters show
 * as asterisks. Only the factory method createTextField is overridden, and the label constructor
 * passes straight to the parent.
 */
package com.cytelin.ui.controls;

import com.cytelin.ui.iface.IVPasswordInputField;

public class VPasswordInputFieldBase extends VTextInputField implements IVPasswordInputField
{
	// =====================================================
	// construction
	// =====================================================
	public VPasswordInputFieldBase()
	{
	}
	
	public VPasswordInputFieldBase(String label)
	{
		super(label);
	}
	
	// =====================================================
	// screen methods
	// =====================================================
	protected void createTextField()
	{
		this.textField = new VPasswordTextField();
	}
}
