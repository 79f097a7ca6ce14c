/*
 * Combines a check box with the data-field, translation, validation, security and field-enabling
 * contracts. It also exposes the underlying Swing component, the button and a preferred height.
 */
package com.cytelin.ui.iface;

import java.awt.Component;

import javax.swing.AbstractButton;

public interface IVCheckBox extends IJCheckBox, IHasEnablingFieldGroup, IDataField, ITranslatedField, IIsValidationField, ISecurityManaged, IIsEnablingField {
	public Component getComponent();
	public int getPreferredHeight();
	public AbstractButton getButton(); 
}
