/*
 * Declares the settings that a table cell renderer exposes on top of Swing's TableCellRenderer.
 * These cover mandatory and editable state, whether editability is shown, and border colours for
 * mandatory cells when enabled or disabled. They also cover a deletion mark, foreground colour,
 * font, alignment and the instance component the renderer works against.
 */
package com.cytelin.ui.iface;

import java.awt.Color;
import java.awt.Font;

import javax.swing.table.TableCellRenderer;

import uk.co.datafit.system.iface2.IInstanceComponent;

public interface IVCellRenderer extends TableCellRenderer {
	public void setMandatory(boolean pMandatory);
	public boolean isMandatory();
	public void setEditable(boolean pEditable);
	public boolean isEditable();
	public void setShowEditableness(boolean pShowEditableness);
	public boolean getShowEditableness();
	public void setMandatoryBorderColour(Color pMandatoryBorderColour);
	public Color getMandatoryBorderColour();
	public void setDisabledMandatoryBorderColour(Color pDisabledMandatoryBorderColour);
	public Color getDisabledMandatoryBorderColour();
	public void setMarkedForDeletion(boolean pMarkedForDeletion);
	public boolean getMarkedForDeletion();
	public void setFgColor(Color pFgColor);
	public Color getFgColor();
	public void setFont(Font pFont);
	public Font getFont();
	/**
	 * Takes a boxed Integer rather than an int, so the caller may pass null.
	 */
	public void setAlignment(Integer pAlignment);
	public void setInstanceComponent(IInstanceComponent pInput);
}
