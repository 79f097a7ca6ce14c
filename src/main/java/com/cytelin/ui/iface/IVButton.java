/*
 * Declares a button that listens for mandatory-list changes, carries a device name and is managed
 * for security. It also has an enabling field group. It exposes its Swing AbstractButton and AWT
 * Component and has focus and default-button settings. It keeps a separate image name for each
 * combination of up, down, focus, default and disabled states.
 */
package com.cytelin.ui.iface;

import java.awt.Component;
import java.awt.event.KeyEvent;

import javax.swing.AbstractButton;

public interface IVButton extends IJButton, IMandatoryAwareField, ITranslatedField, ISecurityManaged, IHasEnablingFieldGroup
{
	public Component getComponent();
	public void setFocusTraversable(boolean focusTraversable);
	public void setDefaultButton(boolean defaultButton);
	public void returnFocus();
	public AbstractButton getButton();
	public void setVerifyInputOnClick(boolean verify);
	public boolean getVerifyInputOnClick();
	/**
	 * Images are given and returned as String names, one pair of methods per state; no down-focus
	 * image is declared.
	 */
	public void setUpImage(String upImage);
	public String getUpImage();
	public void setDownImage(String downImage);
	public String getDownImage();
	public void setUpFocusImage(String upFocusImage);
	public String getUpFocusImage();
	public void setUpDefaultImage(String upDefaultImage);
	public String getUpDefaultImage();
	public void setDownDefaultImage(String downDefaultImage);
	public String getDownDefaultImage();
	public void setUpFocusDefaultImage(String upFocusDefaultImage);
	public String getUpFocusDefaultImage();
	public void setDisabledImage(String disabledImage);
	public String getDisabledImage();
	public void setDisabledDefaultImage(String disabledDefaultImage);
	public String getDisabledDefaultImage();
	public void setRequiresFocus(boolean requiresFocus);
	public boolean getRequiresFocus();

	/*
	 * Handles the given key event as a shortcut key
	 * for this button.
	 */
	
	public boolean shortcutKey(KeyEvent ke);
}
