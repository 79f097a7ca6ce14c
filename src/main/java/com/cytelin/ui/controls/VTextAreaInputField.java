package com.cytelin.ui.controls;

/**
 * Adds nothing; both constructors pass straight through to VTextAreaInputFieldBase.
 */
public class VTextAreaInputField extends VTextAreaInputFieldBase
{

	/**
	 * Constructs a new VTextAreaInputField object.
	 */
	public VTextAreaInputField()
	{
		super();
	}

	/**
	 * Constructs a new VTextAreaInputField object.
	 * @param label String
	 */
	public VTextAreaInputField(String label)
	{
		super(label);
	}

}
