package com.cytelin.ui.controls;

import com.cytelin.ui.iface.IVNumericInputFieldButton;
import com.cytelin.ui.iface.IVNumericTextField;

import java.awt.FontMetrics;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import uk.co.datafit.util.ScaledNumber;

/**
 * A class used to implement a GUI component that consists of a text field, 
 * label and button. The format of the text field can be set to allow a specific 
 * number integer and decimal digits along with an optional sign. Negative numbers can
 * have their minus signs positioned either before or after the number, as defined by 
 * the <tt>trailingMinus</tt> property of the base input field class. The button it 
 * shows when in focus can be disabled by setting the <tt>drawButton</tt> property of
 * the class, and turned back on again when it losed focus by settting the 
 * <tt>showButtonOnFocusOnly</tt> proprerty of the class.
 * <p>
 * All instances of this class are associated with an instance of the 
 * {@link uk.co.datafit.util.ScaledNumber} class. The control can be set to show the actual
 * number of set to scales the number by a scaling factor when displayed.
 * </p>
 */
public class VNumericInputFieldButtonBase extends VBaseInputFieldButton implements IVNumericInputFieldButton {
	
	/**
	 * Used to monitor changes in the font used for the text field
	 */
	private PropertyChangeListener fontChangeMonitor = new FontChangeMonitor();
	
	/** Creates a new instance of VNumericInputFieldButtonBase */
	public VNumericInputFieldButtonBase() { }
	
	/**
	 * Creates a new instance of VNumericInputFieldButtonBase with a label.
	 *
	 * @param	label			The label to be displayed by the field unit.
	 */
	public VNumericInputFieldButtonBase(String label) {
		// The superclass builds the text field through createTextField(), so it exists before any
		// numeric accessor is used.
		super(label);
	}
	
	/**
	 * Creates a new instance of VNumericInputFieldButtonBase with a label and button.
	 *
	 * @param	label			The label to be displayed by the field unit.
	 * @param	buttonText		The text to be displayed on the field unit button.
	 */
	public VNumericInputFieldButtonBase(String label, String buttonText) {
		// The button text is passed through to the base class, which creates the button.
		super(label, buttonText);
	}

	/**
	 * Creates the VNumericTextField text object used in the control
	 */
	protected void createTextField() {
		// All accessors in this class cast textField to IVNumericTextField, so any override must
		// keep that type or the casts will fail.
		textField = new VNumericTextField();
	}
	
	/**
	 * Overrides the add notify method. Adds the font change monitor to the text field.
	 */  
	public void addNotify() {
		// The monitor is attached only while displayable, and font changes made earlier do not
		// resize the field by themselves.
		super.addNotify();
		// Only "font" events matter, because the width is derived from the '0' character width.
		textField.addPropertyChangeListener("font", fontChangeMonitor);
	}

	/**
	 * Overrides the remove notify method. Removes the font change monitor from the text field.
	 */  
	public void removeNotify() {
		// This is paired with addNotify so the monitor is never registered twice across add/remove
		// cycles.
		super.removeNotify();
		textField.removePropertyChangeListener("font", fontChangeMonitor);
	}
	
	/**
	 * Returns the maximum number of integer digits that can be
	 * entered into the field.
	 *
	 * @return
	 *        The maximum number of integer digits that can be
	 *        entered into the field.
	 */
	public int getIntegers() {
		// The format settings live on the text field; this control only delegates to it.
		return ((IVNumericTextField)textField).getIntegers();
	}

	/**
	 * Returns the maximum number of decimal digits that can be
	 * entered into the field.
	 *
	 * @return
	 *        The maximum number of decimal digits that can be
	 *        entered into the field.
	 */
	public int getDecimals() {
		return ((IVNumericTextField)textField).getDecimals();
	}

	/**
	 * Returns a flag indicating whether the field should have a
	 * sign or not.
	 *
	 * @return
	 *        A flag indicating whether the field should have a
	 *        sign or not.
	 */
	public boolean isSigned() {
		return ((IVNumericTextField)textField).isSigned();
	}
	
	/**
	 * Sets the maximum number of integer digits that can be
	 * entered into the field.
	 *
	 * @param integers
	 *        The maximum number of integer digits that can be
	 *        entered into the field.
	 */
	public void setIntegers(int integers) {
		((IVNumericTextField)textField).setIntegers(integers);
		// The width is refreshed after each format change so the field matches the new maximum
		// length.
		setWidth();
	}

	/**
	 * Sets the maximum number of decimal digits that can be
	 * entered into the field.
	 *
	 * @param decimals
	 *        The maximum number of decimal digits that can be
	 *        entered into the field.
	 */
	public void setDecimals(int decimals) {
		((IVNumericTextField)textField).setDecimals(decimals);
		setWidth();
	}

	/**
	 * Sets a flag indicating whether the field should have a
	 * sign or not.
	 *
	 * @param sign
	 *        A flag indicating whether the field should have a
	 *        sign or not.
	 */
	public void setSigned(boolean sign) {
		((IVNumericTextField)textField).setSigned(sign);
		setWidth();
	}
	
	/**
	 * Sets the minimum value that the control can have.
	 *
	 * @param minValidValue
	 *        The minimum value the control can have.
	 */
	public void setMinValidValue(double minValidValue) {
		((IVNumericTextField)textField).setMinValidValue(minValidValue);
	}

	/**
	 * Returns the minimum value the control can have.
	 *
	 * @return
	 *        The minimum value the control can have.
	 */
	public double getMinValidValue() {
		return ((IVNumericTextField)textField).getMinValidValue();
	}

	/**
	 * Sets the maximum value that the control can have.
	 *
	 * @param maxValidValue
	 *        The maximum value the control can have.
	 */
	public void setMaxValidValue(double maxValidValue) {
		((IVNumericTextField)textField).setMaxValidValue(maxValidValue);
	}

	/**
	 * Returns the maximum value the control can have.
	 *
	 * @return
	 *        The maximum value the control can have.
	 */
	public double getMaxValidValue() {
		return ((IVNumericTextField)textField).getMaxValidValue();
	}
	
	/**
	 * Sets the width of the text field on the basis of the font
	 * metrics and field length.
	 */
	protected void setWidth() {
		// The text field's own font is measured, since that is the component being sized.
		FontMetrics fm = textField.getFontMetrics(textField.getFont());
				
		// For example, 3 integers and 2 decimals with a sign give 3 + 2 + 1 + 1, which is 7
		// characters.
		int maxLength = getIntegers() + getDecimals();
		
		if(isSigned())
			maxLength++;
		// The decimal point adds a slot only when decimals are greater than zero.
		if(getDecimals() > 0)
			maxLength++;
		
		// One extra digit width plus 2 pixels acts as margin. With 8-pixel digits and a length of
		// 7, the width is 8 * 8 + 2 = 66.
		textFieldWidth = (fm.charWidth('0') * (maxLength + 1)) + 2;
		
		// The layout is redone immediately so the button and label move to fit the new field
		// width.
		doLayout();
	}

	/**
	 * Sets a flag indicating whether the text field should default
	 * to the minimum value for the field when first displayed.
	 * The default value is <tt>false</tt>.
	 *
	 * @param defaultMin
	 *        A flag indicating whether the text field should default
	 *        to the minimum value for the field when first displayed.
	 */
	public void setDefaultToMin(boolean defaultMin) {
		((IVNumericTextField)textField).setDefaultToMin(defaultMin);
	}

	/**
	 * Returns a flag indicating whether the text field should default
	 * to the minimum value for the field when first displayed.
	 *
	 * @return	A flag indicating whether the text field should default
	 *			to the minimum value for the field when first displayed.
	 */
	public boolean getDefaultToMin() {
		return ((IVNumericTextField)textField).getDefaultToMin();
	}

	/**
	 * Sets a flag indicating whether the text field should default
	 * to the maximum value for the field when first displayed.
	 * The default value is <tt>false</tt>.
	 *
	 * @param defaultMax
	 *        A flag indicating whether the text field should default
	 *        to the maximum value for the field when first displayed.
	 */
	public void setDefaultToMax(boolean defaultMax) {
		((IVNumericTextField)textField).setDefaultToMax(defaultMax);
	}

	/**
	 * Returns a flag indicating whether the text field should default
	 * to the maximum value for the field when first displayed.
	 *
	 * @return	A flag indicating whether the text field should default
	 *			to the maximum value for the field when first displayed.
	 */
	public boolean getDefaultToMax() {
		return ((IVNumericTextField)textField).getDefaultToMax();
	}
	
	/**
	 * Sets the number that is bound to the input field.
	 *
	 * @param number
	 *        The number that is bound to the input field.
	 */
	public void setNumber(ScaledNumber number) {
		((IVNumericTextField)textField).setNumber(number);
	}
	
	/**
	 * Returns a ScaledNumber instance representing the value of
	 * the text field.
	 *
	 * @return	A ScaledNumber instance representing the value of
	 *			the text field.
	 */
	public ScaledNumber getNumber() {
		return ((IVNumericTextField)textField).getNumber();
	}

	/**
	 * Sets a flag indicating whether the number format to be used
	 * for the control shows negative numbers with a trailing
	 * minus sign or not. By default, the format used shows
	 * negative numbers with the sign preceding the number.
	 *
	 * @param trailingMinus
	 *        A flag indicating whether the number format to be used
	 *        for the control shows negative numbers with a trailing
	 *        minus sign or not.
	 */
	public void setTrailingMinus(boolean trailingMinus) {
		((IVNumericTextField)textField).setTrailingMinus(trailingMinus);
	}

	/**
	 * Returns a flag indicating whether the number format
	 * used in the control shows negative numbers with a trailing
	 * minus sign or not.
	 *
	 * @return	A flag indicating whether the number format 
	 *			used in the control shows negative numbers with a trailing
	 *			minus sign or not.
	 */
	public boolean getTrailingMinus() {
		return ((IVNumericTextField)textField).getTrailingMinus();
	}	
	
	/**
	 * Inner class that implements the font change monitor.
	 */
	public class FontChangeMonitor implements PropertyChangeListener {
		public void propertyChange(PropertyChangeEvent evt) {
			// This fires on every font property change of the text field while attached.
			setWidth();
		}
	}
	
}
