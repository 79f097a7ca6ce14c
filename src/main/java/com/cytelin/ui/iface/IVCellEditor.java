/*
 * Declares an editable-grid cell editor that also carries a device name. It holds its name,
 * mandatory flag, owning grid and panel, validator and set-service names, colours and font. Its
 * stopCellEditing overload takes a flag for whether the cell data is sent back to the grid.
 */
package com.cytelin.ui.iface;

import java.awt.Color;
import java.awt.Font;

/**
 * Our cell editor interface for editable grids.
 */

public interface IVCellEditor extends IDefaultCellEditor, ITranslatedField
{
	public void setName(String name);
	public String getName();
	/**
	 * Only the mandatory flag and border colours are declared here; there is no mandatory list,
	 * unlike in IMandatoryField.
	 */
	public void setMandatory(boolean mandatory);
	public boolean isMandatory();
	public void setPanel(IVPanel panel);
	public IVEditableGrid getTable();
	public void setTable(IVEditableGrid table);
	public IVPanel getPanel();
	public void setValidatorName(String validatorName);
	public void setSetServiceName(String setServiceName);
	public void setMandatoryBorderColour(Color colour);
	public Color getMandatoryBorderColour();
	public void setDisabledMandatoryBorderColour(Color colour);
	public Color getDisabledMandatoryBorderColour();
	public String getText();
	public void setFgColor(Color color);
	public Color getFgColor();
	public void setFont(Font font);
	public Font getFont();
	public boolean stopCellEditing(boolean sendCellDataBackToGrid);
	public void setUseDeleteAsClear(boolean useDeleteAsClear);
}
