/*
 * Declares the text field inside an input field. It is a text component that is also mandatory,
 * empty-aware and value-bearing. It exposes its JTextField and AWT component and is linked to an
 * IVPanel.
 */
package com.cytelin.ui.iface;

import java.awt.Component;

import javax.swing.JTextField;

public interface IVBaseTextField extends IJTextField, IMandatoryField, IEmptyField, IValueField, ISpecialFocus
{
	public Component getComponent();
	public JTextField getJTextField();
	public boolean getUseActionSupport();
	public void setUseActionSupport(boolean useActionSupport);	
	public void setPanel(IVPanel panel);
	public boolean isTextValid();
	public void setUseDeleteAsClear(boolean useDeleteAsClear);
}
