package com.cytelin.ui.controls;

/**
 * Text field component.
 *
 * <p>Title: VTextField</p>
 */
public class VTextField extends VTextFieldBase {

	/**
	 * Constructor
	 */
	public VTextField() {
     super();
   }

	/**
	 * Constructor
	 */
	public VTextField(String mask) {
    super(mask);
	}
}
