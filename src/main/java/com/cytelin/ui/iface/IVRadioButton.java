package com.cytelin.ui.iface;

import java.awt.Component;

import javax.swing.AbstractButton;

/**
 * Layer2 interface to the VRadioButton implementation.
 * It is the base RadioButton to which all RadioButtons should be an instance of.
 *
 */
public interface IVRadioButton extends IJRadioButton, IHasEnablingFieldGroup,
    IDataField, ITranslatedField, IIsValidationField, ISecurityManaged
{
    /**
     * Combines radio button behaviour with enabling, data, translation, validation and security
     * roles.
     */
    Component getComponent();
    int getPreferredHeight();
    /**
     * Gives access to the underlying AbstractButton for code that needs the Swing button directly.
     */
    AbstractButton getButton();
    /**
     * Separate image names cover selected, selected-disabled, normal and disabled states.
     */
    void setSelectedImage(String name);
    String getSelectedImage();
    void setSelectedDisabledImage(String name);
    String getSelectedDisabledImage();
    void setImage(String name);
    String getImage();
    void setDisabledImage(String name);
    String getDisabledImage();
}
