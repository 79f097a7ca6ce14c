/*
 * Adds only two constructors, each passing straight to VCheckBoxBase.
 */
package com.cytelin.ui.controls;

public class VCheckBox extends VCheckBoxBase {

	public VCheckBox() {
		super();
	}
	
	public VCheckBox(String aLabel) {
		super(aLabel);
	}

}
