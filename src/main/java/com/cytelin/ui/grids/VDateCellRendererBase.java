package com.cytelin.ui.grids;

import com.cytelin.ui.iface.IVDateCellRenderer;

import java.awt.Component;
import java.text.DateFormat;
import java.util.Locale;

import javax.swing.JTable;

import uk.co.datafit.util.LocalDate;

/**
 * Cell renderer that shows LocalDates as default locale short dates.
 */
public class VDateCellRendererBase extends VCellRenderer implements IVDateCellRenderer
{
	/**
	 * Create LocalDate Renderer
	 */
	public VDateCellRendererBase()
	{
		super();
	}

	public Component getTableCellRendererComponent(JTable table, Object value,
				boolean isSelected, boolean hasFocus, int row,
				int column)
	{
		// The text set below replaces whatever text the superclass call put on the label.
		super.getTableCellRendererComponent(table, value, isSelected,
						hasFocus, row, column);

		// Any value that is not a LocalDate, including null, is shown as empty text.
		if (value instanceof LocalDate)
		{
			// A new formatter is made for each cell, so a change of the default locale shows at
			// the next paint.
			DateFormat formatter = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault());
			setText(formatter.format(((LocalDate)value).getSqlDate()));
		}
		else
		{
			setText("");
		}

		return this;
	}
}
