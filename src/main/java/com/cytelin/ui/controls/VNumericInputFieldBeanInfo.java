package com.cytelin.ui.controls;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.SimpleBeanInfo;

/**
 * BeanInfo for the VNumericInputField class.
 */
public class VNumericInputFieldBeanInfo extends SimpleBeanInfo {

	/**
	 * Returns an appropriate icon for the control.
	 * @param iconKind An integer describing the type of icon to return.
	 * @return An icon for the control.
	 */
	public Image getIcon(int iconKind) {
		// Colour and mono requests share one image per size, and any other kind returns null.
		if(iconKind == BeanInfo.ICON_COLOR_16x16 || iconKind == BeanInfo.ICON_MONO_16x16) {
			Image img = loadImage("icons/VNumericInputField16.gif");
			return img;
		} else if(iconKind == BeanInfo.ICON_COLOR_32x32 || iconKind == BeanInfo.ICON_MONO_32x32){
			Image img = loadImage("icons/VNumericInputField32.gif");
			return img;
		} else
			return null;
	}
	
}
