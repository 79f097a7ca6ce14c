package com.cytelin.ui.grids;

import com.cytelin.ui.iface.IVLocalTimestampCellRenderer;

import java.awt.Component;
import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

import javax.swing.JTable;

import uk.co.datafit.util.LocalTimestamp;

/**
 * Cell renderer that converts LocalTimestamps to default locale
 * format date/time values
 */
public class VLocalTimestampCellRendererBase extends VCellRenderer implements IVLocalTimestampCellRenderer
{
	/**
	 * Both styles must be one of the DateFormat SHORT, MEDIUM, LONG or FULL constants; setters
	 * ignore any other value.
	 */
	private int dateFormat = DateFormat.SHORT;
	private int timeFormat = DateFormat.SHORT;

	/**
	 * Create LocalTimestamp Renderer
	 */
	public VLocalTimestampCellRendererBase()
	{
		super();			
	}

	public Component getTableCellRendererComponent(JTable table, Object value,
				boolean isSelected, boolean hasFocus, int row, 
				int column)
	{
		super.getTableCellRendererComponent(table, value, isSelected,
						hasFocus, row, column);
		
		// Any value that is not a LocalTimestamp, including null, is shown as empty text.
		if (value instanceof LocalTimestamp)
		{
			LocalTimestamp  timeStamp = (LocalTimestamp)value;
			// Built per call, so locale and format changes take effect on the next paint.
			DateFormat formatter = DateFormat.getDateTimeInstance (dateFormat, timeFormat, Locale.getDefault());
		
			String dateString = formatter.format(new Date(timeStamp.getSqlTimestamp().getTime()));

			setText(dateString);
		}
		else
		{
			setText("");
		}

		return this;
	}


	/**
	 * Return date format for timestamps dispayed by the control
	 */
	public int getDateFormat ()
	{
		return dateFormat;
	}


	/**
	 * Set date format for timestamps dispayed by the control
	 */
	public void setDateFormat (int dateFormat)
	{
		this.dateFormat = validValue (dateFormat, this.dateFormat);
	}
	
	

	/**
	 * Set time format for timestamps dispayed by the control
	 */
	public void setTimeFormat (int timeFormat)
	{
		this.timeFormat = validValue (timeFormat, this.timeFormat);
	}

	/**
	 * Return time format for timestamps dispayed by the control
	 */
	public int getTimeFormat ()
	{
		return timeFormat;
	}


	/**
	 * Return new format if valid, otherwise the current format
	 */
	private int validValue (int newFormat, int currentFormat)
	{
		// An unknown style is dropped silently and the current one kept.
		if (newFormat == DateFormat.MEDIUM || 
				newFormat == DateFormat.SHORT ||
				newFormat == DateFormat.LONG || 
				newFormat == DateFormat.FULL)
		{
			return newFormat;			
		}
		else
		{
			return currentFormat;
		}		
	}

}
