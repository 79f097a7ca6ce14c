/*
 * Cell renderer for timestamps, with separate style settings for the date part and the time part.
 */
package com.cytelin.ui.iface;

import java.text.DateFormat;

public interface IVLocalTimestampCellRenderer extends IVCellRenderer {
	/**
	 * These constants copy java.text.DateFormat's FULL, LONG, MEDIUM and SHORT styles for use with
	 * the two format setters below.
	 */
	public int FORMAT_FULL = DateFormat.FULL;
	public int FORMAT_LONG = DateFormat.LONG;
	public int FORMAT_MEDIUM = DateFormat.MEDIUM;
	public int FORMAT_SHORT = DateFormat.SHORT;

	public int getDateFormat();
	public void setDateFormat(int pDateFormat);
	public void setTimeFormat(int pTimeFormat);
	public int getTimeFormat();
}
