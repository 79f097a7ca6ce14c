/*
 * Provides a text field with two modes: on focus it switches to four-digit HHmm entry with a digit
 * mask, and unfocusTime returns it to the locale's short time format. The digitTime flag chooses
 * the mode. In digit mode getTime parses the current text; otherwise it returns the stored time.
 * setTime renders the stored time in whichever mode is active.
 */
package com.cytelin.ui.controls;

import com.cytelin.ui.iface.IVTimeTextField;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.DateFormat;
import java.util.Locale;

import javax.swing.JTextField;

import uk.co.datafit.util.LocalTime;

public class VTimeTextFieldBase extends VTextField implements IVTimeTextField {

	protected LocalTime time = null;
	private boolean digitTime = false;
	private FocusListener focusMonitor = new FocusMonitor();


	//--- Override ---------------------------------------------------------------


	public void addNotify() {
		// Registered only while displayed, so focusTime runs whenever the field gains focus.
		addFocusListener(focusMonitor);
		super.addNotify();
	}


	public void removeNotify() {
		removeFocusListener(focusMonitor);
		super.removeNotify();
	}


	////--Public ---------------------------------------------------------------


	public LocalTime getTime() {
		if (digitTime) {
			return getValidTime(getText());
		} else {
			return time;
		}
	}


	public void setTime(LocalTime time) {
		String timeString;
		this.time = time;

		if (time == null) {
			setText("");

		} else if (digitTime) {
			timeString = digitTime(time);
			setText(timeString);

		} else {
			DateFormat formatter = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault());
			timeString = formatter.format(time.getSqlTime());
			setText(timeString);
		}
	}


	/**
	 * Zero-pads hour and minute without a separator, e.g. 9:05 becomes "0905".
	 */
	protected String digitTime(LocalTime time) {
		String hour = "" + time.getHour();
		if (hour.length() < 2) {
			hour = "0" + hour;
		}

		String minute = "" + time.getMinute();
		if (minute.length() < 2) {
			minute = "0" + minute;
		}

		String timeString = hour + minute;

		return timeString;
	}


	protected LocalTime getValidTime(String timeString) {
		// Reads only the first four characters, so "0930" gives 9:30 and "12345" gives 12:34;
		// "2400", "0960" or text shorter than four characters gives null.
		if (timeString != null && timeString.length() >= 4) {
			int hour = new Integer(timeString.substring(0, 2)).intValue();
			if (hour > 23) {
				return null;
			}

			int minute = new Integer(timeString.substring(2, 4)).intValue();
			if (minute > 59) {
				return null;
			}

			LocalTime time = new LocalTime(hour, minute, 0);
			return time;
		}

		return null;
	}


	public Object getValue() {
		return getTime();
	}


	public void setValue(Object value) {
		if (value instanceof LocalTime) {
			setTime((LocalTime)value);
		} else {
			// Non-time values clear the stored time before the text is handled by the superclass.
			time = null;
			super.setValue(value);
		}
	}


	public boolean isTextValid() {
		LocalTime time;

		if (super.isTextValid()) {
			if (!digitTime) {
				return true;
			}

			String text = getText();

			// In digit mode a blank field counts as valid, while any other text must parse to a
			// real time.
			if (text == null || text.trim().length() == 0) {
				return true;
			}

			time = getValidTime(getText());
			return (time != null);
		} else {
			return false;
		}
	}


	protected void focusTime() {
		if (!digitTime) {
			setHorizontalAlignment(JTextField.RIGHT);
			setMask("nnnn");
			setMinValidLength(4);
			digitTime = true;
			// With no stored time, the field opens empty for entry; otherwise it shows the stored
			// time as HHmm digits, fully selected so typing replaces it.
			if (time == null) {
				setText("");
			} else {
				String timeString = digitTime(time);
				setText(timeString);
			}

			selectAll();
		}
	}


	public void unfocusTime() {
		if (digitTime) {
			setHorizontalAlignment(JTextField.LEFT);
			setMask("?**");
			setNoMaxValidLength();
			setNoMinValidLength();
			// The flag is cleared before setTime so the parsed time is rendered in the formatted
			// branch; text that does not parse leaves the time null and the field empty.
			digitTime = false;
			setTime(getValidTime(getText()));
		}
	}


	public class FocusMonitor extends FocusAdapter {
		public void focusGained(FocusEvent evt) {
			focusTime();
		}
	}
}
