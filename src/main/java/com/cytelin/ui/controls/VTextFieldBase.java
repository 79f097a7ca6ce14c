/*
 * Text field whose document filters every edit. Without a mask, an insert or partial replace is
 * accepted only if the text stays within maxValidLength. With a mask, the whole prospective text
 * goes to MaskValidation, and the characters actually inserted come from the buffer it fills.
 * Setting a non-null mask also derives maxValidLength from it, unless the mask contains '*'.
 * Refused inserts beep and are logged. isTextValid checks both length limits again on the trimmed
 * text, and padWithLeadingZeros left-pads up to the maximum when the flag is on.
 */
package com.cytelin.ui.controls;

import com.cytelin.ui.iface.IVTextField;
import com.cytelin.ui.util.VContextFinder;

import java.awt.Toolkit;
import java.awt.event.KeyEvent;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

import uk.co.datafit.system.common.MaskValidation;
import uk.co.datafit.system.factory2.DebugManagerFactory;
import uk.co.datafit.system.iface.IDebug;
import uk.co.datafit.system.iface2.IDebugManager;
import uk.co.datafit.system.iface2.ILogHandler;

public class VTextFieldBase
extends VBaseTextField
implements IVTextField
{
	// ************************************************************
	// *** VTextFieldBase Instance Variables and Constants
	// ************************************************************

	private static final char EURO_CHAR = '\u20ac';
	/**
	 * Null means no mask, so MaskedDocument applies only the length limit; a mask rejected by
	 * checkValidMask is still kept here.
	 */
	private String mask;

    /**
     * Both limits use null for no limit, which the getters report as -1. maxValidLength is
     * enforced on every edit and may be set by setMask; minValidLength is only consulted by
     * isTextValid.
     */
    protected Integer minValidLength = null;
    protected Integer maxValidLength = null;

    /**
     * Read only by padWithLeadingZeros(); edits themselves are never padded.
     */
    protected boolean padWithLeadingZeros = false;

	// ************************************************************
	// *** VTextFieldBase Constructors
	// ************************************************************

    public VTextFieldBase()
    {
		super();
    }

    public VTextFieldBase(String mask)
    {
		super();
        this.mask = mask;
        // Same steps as setMask: a valid non-null mask can overwrite maxValidLength.
        if (mask != null)
        {
            this.checkValidMask(mask);
        }
    }

	// ************************************************************
	// *** VTextFieldBase Public Methods
	// ************************************************************

    public void setMask(String mask)
    {
        // The mask is stored before it is checked, so only maxValidLength depends on validation; a
        // null mask leaves the current maxValidLength untouched.
        this.mask = mask;
        if (mask != null)
        {
            this.checkValidMask(mask);
        }
    }

	public String getMask()
	{
        return this.mask;
	}

	/**
	 * Scans the mask once, summing the length it implies: '&', '?', ':' and each listed letter
	 * count one, a digit d adds d - 1, '+' and '<' add nothing, and '*' suppresses the limit. For
	 * example "AA9" gives 1 + 1 + 8 = 10, so maxValidLength becomes 10, and "n3" gives 1 + 2 = 3.
	 */
	private void checkValidMask(String mask)
	{
        boolean noMaxLength = false;
        int length = 0;

		boolean validMask = true;
		mask:
		for (int i = 0; i < mask.length(); ++i)
		{
			char c = mask.charAt(i);

			switch (c)
            {

			case '*':
                noMaxLength = true;
				break;

			case '<':
				// A '<' passes only when a digit follows it; that digit is then counted by its own
				// case on the next iteration.
				if (!Character.isDigit(mask.charAt(i + 1)))
				{
					validMask = false;
					break mask;
				}
				break;

			case '&':
			case 'C':
			case 'c':
			case 'N':
			case 'n':
			case 'A':
			case 'a':
			case 'M':
			case 'm':
			case 'P':
			case 'p':
			case 'X':
			case 'x':
			case 'D':
			case 'd':
			case '?':
			case ':':
                ++length;
                break;

			case '1':
                length += 0;
				break;

			case '2':
                length += 1;
				break;

			case '3':
                length += 2;
				break;

			case '4':
                length += 3;
				break;

			case '5':
                length += 4;
				break;

			case '6':
                length += 5;
				break;

			case '7':
                length += 6;
				break;

			case '8':
                length += 7;
				break;

			case '9':
                length += 8;
				break;

			case '+':
				break;

			// Any character outside the cases above invalidates the whole mask and ends the scan.
			default:
				validMask = false;
				break mask;
			}
		}

		// An invalid mask only prints a message, and maxValidLength keeps its previous value.
		if (!validMask)
		{
			System.err.println("Mask is not valid : " + mask);
            return;
		}

        // With a '*' anywhere in the mask, the existing maxValidLength is kept rather than
        // cleared.
        if (!noMaxLength)
        {
            this.setMaxValidLength(length);
        }

    }

	// ************************************************************
	// *** VTextFieldBase Protected Methods
	// ************************************************************

	protected Document createDefaultModel()
	{
		// MaskedDocument is an inner class, so it reads this field's mask and maxValidLength
		// afresh on each edit; later setMask or setMaxValidLength calls take effect without
		// replacing the document.
		return new MaskedDocument();
	}

	public void setText(String t)
	{
		super.setText(t);

        // Reset the selection when the text is cleared.
        if (t == null || t.length() == 0)
		{
			select(0, 0);
		}
	}

    /**
     * Returns false, after a trace log carrying a fresh stack trace and a beep, when the current
     * text plus the text to add would exceed maxValidLength; with no limit it returns true. With a
     * limit of 5, data "abcd" and str "xy" give 6 > 5, so the edit is refused. str must be
     * non-null, and every caller ensures this.
     */
    private boolean checkMaxLength(String data, String str)
    {
        if (this.maxValidLength != null)
        {
            int length = str.length();

            if (data != null)
            {
                length += data.length();
            }

            if (length > this.maxValidLength.intValue())
            {
                ILogHandler log = IDebug.debug.getLogHandler(this.getClass().getName());
                log.logTrace("VTextFieldBase.checkMaxLength Insert unsuccessful: " +
                       "String now too long: inserting " +
                       str + " into " + getText() + " (maximum length = " + this.maxValidLength + ")",
                             new Exception());
                beep();
                return false;
            }
        }

        return true;
    }

	/**
	 * Callers treat 0 as rejection and any other value as acceptance; insertString reads the
	 * characters to insert from the buffer it passes here.
	 */
	protected int checkMask(String data, StringBuffer fillInBuffer)
	{
        return MaskValidation.checkMask(data, fillInBuffer, mask);
	}

    private void beep()
    {
        Toolkit.getDefaultToolkit().beep();
    }

    protected void processKeyEvent(KeyEvent event)
    {
        boolean jdk11 = true;
        jdk11 = false;
        if (jdk11)
        {
            char ch = event.getKeyChar();
            if (ch == EURO_CHAR)
            {
                // special case for euro character
                int start = this.getSelectionStart();
                int end = this.getSelectionEnd();
                if (start < 0 && start >= end)
                {
                    start = this.getCaretPosition();
                    end = this.getCaretPosition();
                }

                StringBuffer sb = new StringBuffer();
                sb.append(this.getText().substring(0, start));
                sb.append(EURO_CHAR);
                sb.append(this.getText().substring(end));
                this.setText(sb.toString());
                this.setCaretPosition(start + 1);
                return;
            }
        }

        super.processKeyEvent(event);
    }

	// ************************************************************
	// *** VTextFieldBase Inner Classes
	// ************************************************************

    public class MaskedDocument
    extends PlainDocument
    {
		public MaskedDocument()
		{
		}

        /**
         * Null or empty inserts are dropped. Without a mask only the length limit applies. With a
         * mask the resulting text is validated as a whole, and the inserted characters are taken
         * from the mask's buffer rather than from str.
         */
        public void insertString(int offs, String str, AttributeSet attributes)
        throws BadLocationException
        {
			if (str != null && str.length() != 0)
			{
				if (mask == null)
				{
                    if (checkMaxLength(this.getText(0, this.getLength()), str))
                    {
                        super.insertString(offs, str, attributes);
                    }
				}
				else
				{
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
						// Builds the prospective text, e.g. data "AB", offs 1 and str "x" give
						// newData "AxB".
						newData = s + str + (t != null ? t : "");
					}
					else
					{
						newData = str;
					}

					StringBuffer buffer = new StringBuffer();

					int ret = checkMask(newData, buffer);

					if (ret != 0)
					{
						// As many characters as str holds are copied from the buffer starting at
						// offs; in the example above, buffer index 1 is inserted in place of "x".
						// The length limit is then checked against the text as it was before the
						// insert.
						int count = str.length();
						char[] newstr = new char[count];
						buffer.getChars(offs, offs + count, newstr, 0);
						String convStr = new String(newstr);

						if (convStr.length() > 0)
                        {
                            // valid input
                            if (checkMaxLength(this.getText(0, this.getLength()), convStr))
                            {
                                super.insertString(offs, convStr, attributes);
                            }
                        }
					}
					else
					{
						// On rejection the attempt is logged at level 8 through the debug manager
						// found for this component's context, then the field beeps; nothing is
						// inserted.
						IDebugManager debugManager = DebugManagerFactory.findDebugManager(VContextFinder.findContext(VTextFieldBase.this));
						debugManager.debug(8, getName(),
											"BEEP!: Insert unsuccessful: inserting " + str + " into " + getText(0,
											this.getLength()) + " at position " + offs + " (mask = " + VTextFieldBase.this.getMask() + ")");
						beep();
					}
				}
			}
        }

        /**
         * Leaves the existing text in place if an edit's replacing text would exceed the maximum
         * valid length; a replacement of the whole text (setText) is checked by insertString alone.
         */
        public void replace(int offs, int length, String str, AttributeSet attributes)
        throws BadLocationException
        {
            // The limit is checked here only for partial replacements: the text outside
            // offs..offs+length is combined with str. For "abcde" with a maximum of 5, replacing
            // offs 1, length 2 by "xyz" leaves "ade" plus 3 characters, 6 > 5, so the text stays
            // as it is.
            if (str != null && str.length() != 0 && (offs > 0 || length < this.getLength())
                && !checkMaxLength(this.getText(0, offs) + this.getText(offs + length, this.getLength() - offs - length), str))
            {
                return;
            }
            super.replace(offs, length, str, attributes);
        }

        /**
         * With a mask, a removal is applied only when checkMask accepts the text that would
         * remain. A refused removal leaves the text unchanged with no beep or log; no buffer is
         * passed because nothing is inserted.
         */
        public void remove(int start, int length)
        throws BadLocationException
        {
			if (mask == null)
			{
				super.remove(start, length);
			}
			else
			{
				String data = this.getText(0, this.getLength());

				if (data != null)
				{
					String s = data.substring(0, start);
					String t = null;
					// When the removed range reaches the end of the text there is no suffix, so
					// only the prefix is checked.
					if (start + length < data.length())
					{
						t = data.substring(start + length, data.length());
					}
					String newData = s + (t != null ? t : "");

					int ret = checkMask(newData, null);

					if (ret != 0)
					{
						super.remove(start, length);
					}
				}
			}
        }

    }

    public void setPadWithLeadingZeros(boolean padWithLeadingZeros)
    {
        this.padWithLeadingZeros = padWithLeadingZeros;
    }

    public boolean getPadWithLeadingZeros()
    {
        return this.padWithLeadingZeros;
    }

    /**
     * When the flag is on, left-pads the current text with '0' up to getMaxValidLength() and sets
     * it back. With a limit of 5, "42" becomes "00042". Empty text, text already that long, or no
     * limit (-1) is set back unchanged.
     */
    public void padWithLeadingZeros()
    {
		if (this.padWithLeadingZeros)
		{
			String text = this.getText();
			if (text != null && !text.equals(""))
			{
				while(text.length() < this.getMaxValidLength())
				{
					text = "0" + text;
				}
			}
			this.setText(text);
		}
    }

    public void setMinValidLength(int minValidLength)
    {
        this.minValidLength = new Integer(minValidLength);
    }

    public void setNoMinValidLength()
    {
        this.minValidLength = null;
    }

    /**
     * Returns -1 when no minimum is set; getMaxValidLength uses the same convention.
     */
    public int getMinValidLength()
    {
        if (this.minValidLength != null)
        {
            return this.minValidLength.intValue();
        }

        return -1;
    }

    public void setMaxValidLength(int maxValidLength)
    {
        this.maxValidLength = new Integer(maxValidLength);
    }

    public void setNoMaxValidLength()
    {
        this.maxValidLength = null;
    }

    public int getMaxValidLength()
    {
        if (this.maxValidLength != null)
        {
           return this.maxValidLength.intValue();
        }

        return -1;
    }

    /**
     * Null or blank text always counts as valid. Otherwise the trimmed length must lie within
     * whichever limits are set: with a minimum of 3, " ab " trims to 2 and is invalid.
     */
    public boolean isTextValid()
    {
        String text = this.getText();
        if (text != null && text.trim().length() != 0)
        {
            // there's something in the textfield so lets validate its content
            final int len = text.trim().length();

            if (this.minValidLength != null)
            {
                if (len < this.minValidLength.intValue())
                {
                    return false;
                }
            }
            if (this.maxValidLength != null)
            {
                if (len > this.maxValidLength.intValue())
                {
                    return false;
                }
            }
        }
        return true;
    }

}
