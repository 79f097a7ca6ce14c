package com.cytelin.ui.controls;

/**
 * A class that implements a GUI component that consists of a text field, a label and a button. 
 * The format of the text field can be set to allow a specific number 
 * integer and decimal digits along with an optional sign. Negative numbers can have their 
 * minus signs positioned either before or after the number, as defined by 
 * the <tt>trailingMinus</tt> property. The button it shows when in focus 
 * can be disabled by setting the <tt>drawButton</tt> property of the class, 
 * and turned back on again when it losed focus by settting the 
 * <tt>showButtonOnFocusOnly</tt> proprerty of the class.
 * <p>
 * All instances of this class are associated with an instance of the 
 * {@link uk.co.datafit.util.ScaledNumber} class. The control can be set to show the actual
 * number of set to scales the number by a scaling factor when displayed.
 * </p>
 */
public class VNumericInputFieldButtonDescription extends VNumericInputFieldButtonDescriptionBase {
	
	/** Creates a new instance of VNumericInputFieldButtonDescription */
	public VNumericInputFieldButtonDescription() {  }
	
	/** 
	 * Creates a new instance of VNumericInputFieldButtonDescription with a label.
	 *
	 * @param	label			The label to be displayed by the field unit.
	 */
	public VNumericInputFieldButtonDescription(String label) {
		// No behaviour is added here; construction is handled entirely by the base class.
		super(label);
	}

	/**
	 * Creates a new instance of VNumericInputFieldButtonDescription with a label and button.
	 *
	 * @param	label			The label to be displayed by the field unit.
	 * @param	buttonText		The text to be displayed on the field unit button.
	 */
	public VNumericInputFieldButtonDescription(String label, String buttonText) {
		// The label and button text are both forwarded unchanged to the base class.
		super(label, buttonText);
	}
	
}
