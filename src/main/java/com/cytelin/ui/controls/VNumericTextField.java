package com.cytelin.ui.controls;

/**
 * A class that implements a text field for the representation, editing and validation of numeric data.
 * The numeric format of the text field can be set to allow a specific number 
 * integer and decimal digits along with an optional sign. Negative numbers can have their 
 * minus signs positioned either before or after the number, as defined by 
 * the <tt>trailingMinus</tt> property.
 * <p>
 * An instance of this class can be bound to an instance of the {@link uk.co.datafit.util.ScaledNumber} class.
 * The control can be set to show the actual number or set to scale the number by a scaling factor when displayed.
 * </p>
 */
public class VNumericTextField extends VNumericTextFieldBase {
	
}
