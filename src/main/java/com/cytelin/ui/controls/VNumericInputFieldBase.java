package com.cytelin.ui.controls;

import com.cytelin.ui.iface.IVNumericInputField;
import com.cytelin.ui.iface.IVNumericTextField;

import java.awt.FontMetrics;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import uk.co.datafit.util.ScaledNumber;

/**
 * A class used to implement a GUI component that consists of a text field and a label. 
 * The format of the text field can be set to allow a specific 
 * number integer and decimal digits along with an optional sign. Negative numbers can
 * have their minus signs positioned either before or after the number, as defined by 
 * the <tt>trailingMinus</tt> property of the base input field class.
 * <p>
 * All instances of this class are associated with an instance of the 
 * {@link uk.co.datafit.util.ScaledNumber} class. The control can be set to show the actual
 * number of set to scales the number by a scaling factor when displayed.
 * </p>
 */
public class VNumericInputFieldBase extends VBaseInputField implements IVNumericInputField {
	
	/**
	 * Used to monitor changes in the font used for the text field
	 */
	private PropertyChangeListener fontChangeMonitor = new FontChangeMonitor();
	
	/** Creates a new instance of VNumericInputFieldBase */
	public VNumericInputFieldBase() { }
	
	/**
	 * Creates a new instance of VNumericInputFieldBase with a label.
	 *
	 * @param label
	 *        The label for the input field.
	 */
	public VNumericInputFieldBase(String label) {
		// The text field is created by the superclass, which calls createTextField(), so it must
		// exist before any getter here casts it.
		super(label);
	}

	/**
	 * Creates the VNumericTextField text field implementation
	 */
	protected void createTextField() {
		// Every accessor in this class casts textField to IVNumericTextField, so a subclass
		// overriding this must still return an IVNumericTextField or those casts will throw.
		textField = new VNumericTextField();
	}

	/**
	 * Overrides the add notify method. Adds the font change monitor to the text field.
	 */
	public void addNotify() {
		// The listener is added only while the control is displayable, so font changes before
		// addNotify do not resize the field until a later setter or font event calls setWidth().
		super.addNotify();
		// Only "font" events trigger a width recalculation, since the width depends on the width
		// of the '0' glyph.
		textField.addPropertyChangeListener("font", fontChangeMonitor);
	}

	/**
	 * Overrides the remove notify method. Removes the font change monitor from the text field.
	 */
	public void removeNotify() {
		// Removing the listener here matches the add in addNotify, so repeated add/remove cycles
		// never leave more than one monitor on the field.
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
		// Digit counts, sign and limits are stored on the text field itself; this control keeps no
		// copy of them.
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
		// The width is recalculated after every format change, so the field always fits the new
		// maximum length.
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
		// The field's own font is used, not this container's, because the text field is what gets
		// sized.
		FontMetrics fm = textField.getFontMetrics(textField.getFont());
				
		// The maximum length is counted in characters. For example, 5 integers, 2 decimals and a
		// sign give 5 + 2 + 1 + 1 for the point, which is 9.
		int maxLength = getIntegers() + getDecimals();
		
		if(isSigned())
			maxLength++;
		// A decimal point is counted only when decimals are allowed, so integer-only fields get no
		// extra slot.
		if(getDecimals() > 0)
			maxLength++;
		
		// One extra digit width and 2 pixels are added as margin. If '0' is 7 pixels wide and
		// maxLength is 9, the width is 7 * 10 + 2 = 72.
		textFieldWidth = (fm.charWidth('0') * (maxLength + 1)) + 2;
		// The layout is redone straight away so the new textFieldWidth takes effect without
		// waiting for the next validation.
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
			// This runs on every font change of the text field while the control is displayable.
			setWidth();
		}
	}
}
