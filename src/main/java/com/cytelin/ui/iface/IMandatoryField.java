package com.cytelin.ui.iface;

import java.awt.Color;

/*
 * Defines the base interface for mandatory fields. Mandatory
 * fields maintain their parent mandatory list for allowing the
 * list to check the state of all mandatory fields against itself.
 */

public interface IMandatoryField
{
	/*
	 * Sets the mandatory flag. If set the field is mandatory
	 * otherwise is not mandatory.
	 */
	
	public void setMandatory(boolean mandatory);
	
	/*
	 * Returns true if the field is mandatory; false otherwise.
	 */
	
	public boolean isMandatory();
	
	/*
	 * Sets/gets the mandatory list for this field.
	 */
	
	public void setMandatoryList(IMandatoryList list);
	public IMandatoryList getMandatoryList();

	/*
	 * Returns true if the field is mandatory and has valid
	 * input; false otherwise.
	 */
	
	public boolean isMandatoryValid();
	
	/*
	 * Gives the mandatory field the focus by finding
	 * the component and giving it focus.
	 */
	
	public void requestMandatoryFocus();
	
	/*
	 * Sets/gets the mandatory border colour.
	 */
	
	public void setMandatoryBorderColour(Color colour);
	/**
	 * A separate colour is kept for the disabled state, so the border can differ when the field is
	 * disabled.
	 */
	public Color getMandatoryBorderColour();
	
	/*
	 * Sets/gets the disabled mandatory border colour.
	 */

	public void setDisabledMandatoryBorderColour(Color colour);
	/**
	 * Set and read independently of the enabled colour above.
	 */
	public Color getDisabledMandatoryBorderColour();
}
