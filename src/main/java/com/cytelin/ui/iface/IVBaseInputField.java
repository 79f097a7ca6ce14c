/*
 * Declares an input field made of a label and a text field. Through the interfaces it extends, it
 * also takes part in enabling, validation, mandatory, key, empty, exclusive and security handling.
 * Its methods size and place both parts, set their text, colour and font, and expose them as
 * IVLabel and IVBaseTextField.
 */
package com.cytelin.ui.iface;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

// An input field interface combining a label and a text field, which can be
// placed and laid out on a panel.
public interface IVBaseInputField extends IJComponent, IHasEnablingFieldGroup, IIsEnablingField, IExclusiveField, IDataField, IMandatoryField, IKeyField, IEmptyField, IValidatable, IHasValidationFieldGroup, IIsValidationField, ISecurityManaged
{
	/**
	 * Returns an AWT Component, so a container can add the field without knowing its concrete
	 * type.
	 */
	public Component getComponent();
	public void setPanel(IVPanel panel);
	public void setComponentBounds(int x, int y, int width, int height);
	public void setPosition(int labelTextFieldX, int maxLabelWidth);
	public void setMaximumWidth(int max);
	public boolean getLabelWidthSet();
	public boolean getTextFieldWidthSet();
	/**
	 * The int, no-argument and max-width forms are three separate ways to set the label width.
	 */
	public void setLabelWidth(int newWidth);
	public void setToMaxLabelWidth(int max);
	public void setLabelWidth();
	public int getLabelWidth();
	public int getTextFieldWidth();
	public void setLabel(String labelCaption);
	public String getLabel();
	public IVLabel getLabelObject();
	public void setLabelColor(Color fg);
	public Color getLabelColor();
	public void setLabelFont(Font font);
	public Font getLabelFont();
	public void setInset(int inset);
	public int getInset();
	public void setText(String newText);
	public String getText();
	public void setTextFieldNumChars(int numChars);
	public void setTextFieldWidth(int width);
	public void setTextFieldName(String name);
	public void setComponentHeight(int height);
	public IVBaseTextField getTextFieldObject();
	public int getPreferredHeight();
}
