package com.cytelin.ui.util;

import java.awt.Color;
import java.awt.Font;
import java.util.Vector;

import javax.swing.SwingConstants;

import uk.co.datafit.system.iface.IOutputDevice;
import uk.co.datafit.system.iface.IOutputJob;

/**
 * Collects the fields of an output job, split by tab calls, into parallel vectors. Index i of
 * every vector describes the same field.
 */
public class VDataFormatter implements IOutputDevice {
	public Vector formatData;
	public Vector lengthData;
	public Vector alignmentData;
	public Vector columnClassData;
	public Vector decimalsData;
    private StringBuffer strBuffer;

    private Integer length = null;
    private Integer alignment = null;
    private Integer decimals = null;
    private Class columnClass = null;
	public Color color = null;
	public Font font = null;
	protected static final int CHAR_WIDTH = 8;
	protected int column = 0;

/**
 * Constructor to format a job
 *
 * @param job to format
 */
public VDataFormatter(IOutputJob job) {
	formatData = new Vector();
	lengthData = new Vector();
	alignmentData = new Vector();
	columnClassData = new Vector();
	decimalsData = new Vector();

	try  {
		// Exceptions from the job are swallowed, so fields collected before a failure are kept.
		job.execute(this);
	} catch (Exception e) {
	}

	// Stores a last field that was not ended by a tab.
	if (strBuffer != null) {
		formatData.addElement(strBuffer.toString());
		lengthData.addElement(length);
		alignmentData.addElement(alignment);
		columnClassData.addElement(columnClass);
		decimalsData.addElement(decimals);
		length = null;
		alignment = null;
		columnClass = null;
	}
}
/**
 * Draw a text label
 *
 * @param str string to output
 * @param length field width
 * @param align field alignment: 2=center 3=right, otherwise left
 * @param truncate set to true if string is to be truncated if image is too long to fit
 */
public void drawString(String str, int length, int align, boolean truncate) {

	// Width is counted in units of CHAR_WIDTH: length 80 allows 10 characters. Anything under 8
	// gives 0, which means no limit.
	int chars = length / CHAR_WIDTH;

	if (strBuffer == null)
		strBuffer = new StringBuffer();

	int strLength = str.length();

	if (chars == 0)
		chars = strLength;
	else if (chars < strLength) {
		if (truncate) {
			// fix the string to the maximum of chars set
			// on which position with left and right within the string
			if (align == 3) {
				str = str.substring(strLength - chars);
			} else {
				str = str.substring(0, chars);
			}
			strLength = chars;
		} else {
			// Without truncation the whole string is kept and the column advances by its full
			// length.
			chars = strLength;
		}
	}

	switch (align) {
	case 2 : // center
		column += ((length - strLength) / 2);
		break;
	case 3 : // right
		column += (length - strLength);
		break;
	}

	// Pads with spaces up to the current column.
	while (strBuffer.length() < column)
		strBuffer.append(' ');

	strBuffer.append(str);
	column += chars;

	// Only the width of the last string drawn in a field is recorded.
	this.length = new Integer(length);
}
/**
 * Ends the current field and stores its data
 *
 * @param pos tab position (not used)
 */
public void tab(int pos) {
	column = 0;

	// A field with nothing drawn is stored as an empty string.
	if (strBuffer != null)
		formatData.addElement(strBuffer.toString());
	else
		formatData.addElement("");

	lengthData.addElement(length);
	alignmentData.addElement(alignment);
	columnClassData.addElement(columnClass);
	decimalsData.addElement(decimals);
	strBuffer = null;
	length = null;
	alignment = null;
	columnClass = null;
}
/**
 * End the current line and start a new line
 */
public void endOfLine() {
	column = 0;
}
/**
 * Set the font in use.
 *
 * @param font font to use
 */
public void setOutputFont(Font font) {
	if (font != null)
		this.font = font;
}
/**
 * Set the color in use.
 *
 * @param color color to use
 */
public void setOutputColor(Color color) {
	if (color != null)
		this.color = color;
}
/**
 * Underlining is ignored by this formatter.
 *
 * @param underlined underline setting: true = underlined, false = not underlined
 */
public void setUnderlined(boolean underlined) {
}
/**
 * Images are ignored by this formatter.
 *
 * @param image to draw from.
 * @param width width of image.
 * @param height height of image.
 * @param align image alignment
 */
public void bitmap(String image, int width, int height, int align) {
}
/**
 * Barcodes are ignored by this formatter.
 *
 * @param code text of barcode.
 * @param width width of barcode.
 * @param height height of barcode.
 * @param align barcode alignment
 * @param type type of barcode
 */
public void barcode(String code, int width, int height, int align, String type) {
}
/**
 * Output a control command to the output device
 *
 * @param command to be sent
 */
public void command(String command) {

	// Alignment holds SwingConstants values. Alignment and column class are cleared at each tab.
	if (command.equalsIgnoreCase("left"))
		alignment = new Integer(SwingConstants.LEFT);
	else if (command.equalsIgnoreCase("centre") || command.equalsIgnoreCase("center"))
		alignment = new Integer(SwingConstants.CENTER);
	else if (command.equalsIgnoreCase("right"))
		alignment = new Integer(SwingConstants.RIGHT);
	else if (command.equalsIgnoreCase("Currency")) {
		try {
			// If the class cannot be loaded, columnClass keeps its previous value.
			columnClass = Class.forName("uk.co.datafit.system.iface.ICurrency");
		} catch (ClassNotFoundException cnfe) {
		}
	} else if (command.startsWith("Number")) {
		try {
			columnClass = Class.forName("java.lang.Number");
		} catch (ClassNotFoundException cnfe) {
		}

		try {
			decimals = new Integer(command.substring(6));
		} catch (NumberFormatException nfe) {
		}
	}
}
/**
 * End of print job
 */
public void endOfJob() {
	column = 0;
}
}
