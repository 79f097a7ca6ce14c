/*
 * Gives bean tools this input field's 16- and 32-pixel icons; any other icon kind gets null.
 */
package com.cytelin.ui.controls;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.SimpleBeanInfo;

public class VTextAreaInputFieldBeanInfo extends SimpleBeanInfo {

	public Image getIcon(int iconKind) {
	 // Colour and mono requests of the same size share one image, which loadImage resolves
	 // relative to this class.
	 if (iconKind == BeanInfo.ICON_COLOR_16x16 || iconKind == BeanInfo.ICON_MONO_16x16) {
			 java.awt.Image img = loadImage("icons/VTextAreaInputField16.gif");
			 return img;
	 }
	 if (iconKind == BeanInfo.ICON_COLOR_32x32 || iconKind == BeanInfo.ICON_MONO_32x32) {
			 java.awt.Image img = loadImage("icons/VTextAreaInputField32.gif");
			 return img;
	 }
	 return null;
	}

}
