/*
 * Provides a right-aligned text field that accepts only a decimal number with a set count of
 * integer and decimal digits, and an optional minus sign. Every edit goes through NumericDocument,
 * which splices the change into the current text and lets checkNewString accept or reject the
 * whole result, beeping on rejection. setText first pads the decimal part with zeros. FocusMonitor
 * re-applies setText when focus is lost for good, so typed input is padded when the user leaves
 * the field. getNumber and setNumber convert between the text and ScaledNumber, placing the minus
 * where setTrailingMinus says, and isTextValid adds the optional min and max bounds to the
 * inherited check.
 */
package com.cytelin.ui.controls;

import com.cytelin.ui.iface.IVNumericTextField;
import com.cytelin.ui.util.VContextFinder;

import java.awt.Toolkit;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.swing.SwingConstants;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

import uk.co.datafit.system.factory2.DebugManagerFactory;
import uk.co.datafit.system.iface2.IDebugManager;
import uk.co.datafit.util.ScaledNumber;

public class VNumericTextFieldBase extends VBaseTextField implements IVNumericTextField
{
	// XXX fields
	private int integers = 11;
	/**
	 * integers (default 11) caps the digits before the decimal separator and decimals caps the
	 * digits after it. checkNewString enforces both on every edit, and a decimals of zero forbids
	 * the separator altogether.
	 */
	private int decimals = 2;
	/**
	 * When false, checkNewString rejects any minus sign, so only non-negative values can be typed.
	 */
	private boolean signed = false;
	
	// XXX abilities
	protected DecimalFormatSymbols decimalFormatSymbols;
	
	// XXX constraints
	protected ScaledNumber minValidValue = null;
	/**
	 * Together with minValidValue, these are inclusive bounds read by isTextValid; a null bound is
	 * not checked.
	 */
	protected ScaledNumber maxValidValue = null;
	
	// XXX defaulting
	protected boolean defaultToMin = false;
	/**
	 * At most one of the two flags is true, because each setter clears the other. The matching
	 * bound is written into the field when the flag is turned on and again each time that bound is
	 * set.
	 */
	protected boolean defaultToMax = false;
	
	// XXX negation
	protected boolean negative = false;
	/**
	 * Chooses whether the minus sign follows the digits instead of leading them; formatText,
	 * getNumber, setNumber and checkNewString all read it.
	 */
	protected boolean trailingMinus = false;
	
	// XXX focus monitor
	protected FocusListener focusMonitor = new VNumericTextFieldBase.FocusMonitor();
	
	// =====================================================
	// construction
	// =====================================================
	public VNumericTextFieldBase()
	{
		// The separator is read once from the default locale here, so typed text must use it, and
		// a later change of default locale does not affect this field.
		this.decimalFormatSymbols = new DecimalFormatSymbols(Locale.getDefault());
		this.setHorizontalAlignment(SwingConstants.RIGHT);
	}
	
	// =====================================================
	// lifecycle
	// =====================================================
	public void addNotify()
	{
		super.addNotify();
		// Adding the listener here and removing it in removeNotify keeps a single registration
		// while the field is displayable, even when it is removed from and added to containers
		// again.
		this.addFocusListener(this.focusMonitor);
	}
	
	public void removeNotify()
	{
		super.removeNotify();
		this.removeFocusListener(this.focusMonitor);
	}
		
	// =====================================================
	// property methods
	// =====================================================
	public int getIntegers()
	{
		return integers;
	}
	public int getDecimals()
	{
		return decimals;
	}
	public boolean isSigned()
	{
		return signed;
	}
	public void setIntegers(int integers)
	{
		this.integers = integers;
	}
	public void setDecimals(int decimals)
	{
		this.decimals = decimals;
	}
	public void setSigned(boolean signed)
	{
		this.signed = signed;
	}
	
	// =====================================================
	// text methods
	// =====================================================
	protected String formatText(String s)
	{
		// Blank or null text is returned unchanged. Otherwise the minus is stripped, each '.'
		// becomes the locale separator, the decimal part is padded with zeros up to decimals, and
		// the minus is put back at its configured end. Digits beyond the decimals count are left
		// in place, not cut.
		String formatted = s;
		if (formatted == null || formatted.trim().length() == 0)
		{
			return formatted;
		}
		
		boolean negative = false;
		if (this.trailingMinus)
		{
			if (formatted.endsWith("-"))
			{
				negative = true;
				formatted = formatted.substring(0, formatted.length() - 1);
			}
		}
		else
		{
			if (formatted.startsWith("-"))
			{
				negative = true;
				formatted = formatted.substring(1, formatted.length());
			}
		}
		
		// Mapping '.' to the locale separator lets callers pass text written with '.', which
		// checkNewString would otherwise reject wherever the locale separator differs.
		formatted = formatted.replace('.', this.decimalFormatSymbols.getDecimalSeparator());
		if (this.decimals > 0)
		{
			// pad the decimal part with zeros up to the configured number of decimals
			int index = formatted.indexOf(this.decimalFormatSymbols.getDecimalSeparator());
			int length = formatted.length();
			if (index == -1)
			{
				// With no separator present, index is set so that the count of existing decimals
				// comes out as zero. For "12" with two decimals, index is 1, the count of zeros is
				// 2 - (2 - 2) = 2, and the result is "12.00".
				index = length - 1;
				formatted = formatted + this.decimalFormatSymbols.getDecimalSeparator();
			}
			// For "12.5" with two decimals, index 2 and length 4 give 2 - (4 - 3) = 1 zero, so the
			// result is "12.50". Surplus decimals make the count negative, and then nothing is
			// added.
			int missingZeros = this.decimals - (length - (index + 1));
			for (int i = 0; i < missingZeros; i++)
			{
				formatted = formatted + "0";
			}
		}

		if (negative)
		{
			if (this.trailingMinus)
			{
				formatted = formatted + "-";
			}
			else
			{
				formatted = "-" + formatted;
			}
		}
		
		return formatted;
	}
	
	public void setText(String s)
	{
		// The formatted text must still pass NumericDocument's checks when it reaches the
		// document; text that breaks the digit limits is refused there with a beep.
		super.setText(this.formatText(s));
	}
	
	// =====================================================
	// validation methods
	// =====================================================
	public void setMinValidValue(double minValidValue)
	{
		// With defaultToMin on, the field is refilled with the new minimum at once, so the default
		// follows each change of bound.
		this.minValidValue = new ScaledNumber(minValidValue);
		if (this.defaultToMin)
		{
			this.setNumber(this.minValidValue);
		}
	}
	
	public double getMinValidValue()
	{
		// Returns -1 when no minimum has been set; getMaxValidValue does the same for the maximum.
		if (this.minValidValue != null)
		{
			return this.minValidValue.doubleValue();
		}
		return -1;
	}

	public void setMaxValidValue(double maxValidValue)
	{
		this.maxValidValue = new ScaledNumber(maxValidValue);
		if (this.defaultToMax)
		{
			this.setNumber(this.maxValidValue);
		}
	}
	
	public double getMaxValidValue()
	{
		if (this.maxValidValue != null)
		{
			return this.maxValidValue.doubleValue();
		}
		return -1;
	}
	
	// =====================================================
	// number methods
	// =====================================================
	public void setNumber(ScaledNumber scaledNumber)
	{
		// The value is made positive before toString so the minus can be placed by hand at either
		// end. If the positive value prints as "5" and trailingMinus is set, the text becomes
		// "5-". A null value clears the field through setText(null).
		if (scaledNumber != null)
		{
			boolean negative = false;
			
			if (scaledNumber.signum() < 0)
			{
				scaledNumber = scaledNumber.negate();
				negative = true;
			}
			
			String text = scaledNumber.toString();
			
			if (negative)
			{
				if (this.trailingMinus)
				{
					text = text + "-";
				}
				else
				{
					text = "-" + text;
				}
			}
			this.setText(text);
		}
		else
		{
			this.setText(null);
		}
	}
	
	public ScaledNumber getNumber()
	{
		// Reverses the display form. Blank text gives null, the locale separator goes back to '.',
		// and the minus is stripped from its configured end. The rest is parsed as a ScaledNumber
		// and negated if a minus was found.
		boolean negative = false;
		
		String text = this.getText();
		if (text == null || text.trim().length() == 0)
		{
			return null;
		}
		
		String testText = text.replace(this.decimalFormatSymbols.getDecimalSeparator(), '.');
		if (this.trailingMinus)
		{
			if (testText.endsWith("-"))
			{
				negative = true;
				testText = testText.substring(0, testText.length() - 1); 
			}
		}
		else
		{
			if (testText.startsWith("-"))
			{
				negative = true;
				testText = testText.substring(1, testText.length()); 
			}
		}
		
		try
		{
			ScaledNumber number = new ScaledNumber(testText);
			
			if (negative)
			{
				number = number.negate();
			}
			return number;
		}
		catch (NumberFormatException nfe)
		{
			// Text that cannot be parsed yields null, just as blank text does.
			return null;
		}
	}
	
	// =====================================================
	// constraint overrides
	// =====================================================
	public boolean isTextValid()
	{
		// The inherited checks run first, and a null number (blank or unparseable text) passes the
		// range test. Bounds are inclusive: with min 1 and max 10, both 1 and 10 pass and 10.01
		// fails.
		boolean valid = super.isTextValid();
		if (valid)
		{
			ScaledNumber number = this.getNumber();
			if (number != null)
			{
				if (this.minValidValue != null && number.compareTo(this.minValidValue) < 0)
				{
					return false;
				}
				if (this.maxValidValue != null && number.compareTo(this.maxValidValue) > 0)
				{
					return false;
				}
			}
		}
		return valid;
	}
	
	// =====================================================
	// default values
	// =====================================================
	public void setDefaultToMin(boolean defaultToMin)
	{
		// Turning the flag on clears defaultToMax and writes the current minimum into the field.
		// If no minimum is set yet, the field is cleared, and a later setMinValidValue fills it.
		this.defaultToMin = defaultToMin;
		if (this.defaultToMin)
		{
			this.defaultToMax = false;
			this.setNumber(this.minValidValue);
		}
	}
	public boolean getDefaultToMin()
	{
		return this.defaultToMin;
	}
	
	public void setDefaultToMax(boolean defaultToMax)
	{
		// Mirrors setDefaultToMin for the maximum bound.
		this.defaultToMax = defaultToMax;
		if (this.defaultToMax)
		{
			this.defaultToMin = false;
			this.setNumber(this.maxValidValue);
		}
	}
	public boolean getDefaultToMax()
	{
		return this.defaultToMax;
	}
	
	// =====================================================
	// negation
	// =====================================================
	public void setTrailingMinus(boolean trailingMinus)
	{
		// Text already in the field is not reformatted when this changes.
		this.trailingMinus = trailingMinus;
	}
	
	public boolean getTrailingMinus()
	{
		return this.trailingMinus;
	}
	
	// =====================================================
	// model creation
	// =====================================================
	protected Document createDefaultModel()
	{
		// Installs NumericDocument so that every insert and remove is checked against the digit
		// limits.
		return new NumericDocument();
	}
	
	protected boolean checkNewString(String newString)
	{
		// Scans the whole candidate text once. Digits count against integers until the separator
		// and against decimals after it. The separator may appear only once, and only when
		// decimals is above zero. A minus needs signed and must sit at index 0, or at the last
		// index with trailingMinus. Any other character fails, while empty text passes. With
		// integers 11 and decimals 2, "123.456" fails on its third decimal digit.
		char decimalSeparator = this.decimalFormatSymbols.getDecimalSeparator();
		boolean decimalSeparatorUsed = false;
		int length = newString.length();
		int integersUsed = 0;
		int decimalsUsed = 0;

		for (int index = 0; index < length; index++)
		{
			char c = newString.charAt(index);
			
			if (Character.isDigit(c))
			{
				if (!decimalSeparatorUsed)
				{
					if (integersUsed >= this.getIntegers())
					{
						return false;
					}
					integersUsed++;
				}
				else
				{
					if (decimalsUsed >= this.getDecimals())
					{
						return false;
					}
					decimalsUsed++;
				}
			}
			else if (c == decimalSeparator)
			{
				if (this.getDecimals() > 0)
				{
					if (decimalSeparatorUsed)
					{
						return false;
					}
					decimalSeparatorUsed = true;
				}
				else
				{
					return false;
				}
			}
			else if (c == '-')
			{
				if (!this.isSigned())
				{
					return false;
				}
				if (this.trailingMinus)
				{
					// With a trailing minus, typing after it is refused: in "5-6" the minus is at
					// index 1, not at the last index 2.
					if (index != length - 1)
					{
						return false;
					}
				}
				else if (index != 0)
				{
					return false;
				}
			}
			else
			{
				return false;
			}
		}
		
		return true;
	}

	private void beep()
	{
		Toolkit.getDefaultToolkit().beep();
	}
	
	// =====================================================
	// inner classes
	// =====================================================
	public class NumericDocument extends PlainDocument
	{
		/**
		 * Builds the text the field would hold after the insert and validates it as a whole, since
		 * one character can be legal or not depending on its neighbours. Only a passing result
		 * reaches PlainDocument; otherwise the text is left unchanged.
		 */
		public void insertString(int offs, String str, AttributeSet attributes) throws BadLocationException
		{
			// An empty or null insert is dropped with no check and no beep.
			if (str == null || str.length() == 0)
			{
				return;
			}
	
			String data = this.getText(0, this.getLength());
			
			String newData = null;
			if (data != null)
			{
				String s = data.substring(0, offs);

				String t = null;
				if (offs < data.length())
				{
					t = data.substring(offs, data.length());
				}
				
				newData = s + str + (t != null ? t : "");
			}
			else
			{
				newData = str;
			}

			if (VNumericTextFieldBase.this.checkNewString(newData))
			{
				super.insertString(offs, str, attributes);
			}
			else
			{
				// The refusal is logged at level 8 through the debug manager found from this
				// field's context, and then the user hears a beep.
				IDebugManager debugManager = DebugManagerFactory.findDebugManager(
					VContextFinder.findContext(VNumericTextFieldBase.this));
				debugManager.debug(8, VNumericTextFieldBase.this.getName(),
					"BEEP!: Insert unsuccessful: inserting " + str + " into " + this.getText(0, this.getLength()) +
					" at position " + offs +
					" (signed = " + VNumericTextFieldBase.this.isSigned() + ")" +
					" (integers = " + VNumericTextFieldBase.this.getIntegers() + ")" + 
					" (decimals = " + VNumericTextFieldBase.this.getDecimals() + ")");
				VNumericTextFieldBase.this.beep();
			}
		}
		
		/**
		 * Removals are validated too, because joining the parts on either side can break the
		 * limits. With integers 11 and decimals 2, deleting the separator from "12345678901.50"
		 * leaves 13 integer digits, so the removal is refused.
		 */
		public void remove(int start, int length) throws BadLocationException
		{
			String data = this.getText(0, this.getLength());
			if (data != null)
			{
				String s = data.substring(0, start);

				String t = null;
				if (start + length < data.length())
				{
					t = data.substring(start + length, data.length());
				}
				
				String newData = s + (t != null ? t : "");

				if (VNumericTextFieldBase.this.checkNewString(newData))
				{
					super.remove(start, length);
				}
				else
				{
					IDebugManager debugManager = DebugManagerFactory.findDebugManager(
						VContextFinder.findContext(VNumericTextFieldBase.this));
					debugManager.debug(8, VNumericTextFieldBase.this.getName(),
						"BEEP!: Remove unsuccessful: removing from " + start + " to " + (start + length) +
						" form " + this.getText(0, this.getLength()) +
						" (signed = " + VNumericTextFieldBase.this.isSigned() + ")" +
						" (integers = " + VNumericTextFieldBase.this.getIntegers() + ")" + 
						" (decimals = " + VNumericTextFieldBase.this.getDecimals() + ")");
					VNumericTextFieldBase.this.beep();
				}
			}
		}
	}
	
	public class FocusMonitor extends FocusAdapter
	{
		public void focusLost(FocusEvent e)
		{
			// Only a permanent focus loss reformats; re-setting the text runs formatText, so
			// typing "7" with two decimals shows "7.00" on leaving. Temporary losses, such as
			// switching windows, leave the text as typed.
			if (!e.isTemporary())
			{
				VNumericTextFieldBase.this.setText(VNumericTextFieldBase.this.getText());
			}
		}
	}
}
