/*
 * Supplies a bean builder with the text area's icon: the 16-pixel image for both small icon kinds,
 * the 32-pixel image for both large kinds, and null otherwise.
 */
package com.cytelin.ui.controls;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.SimpleBeanInfo;

public class VTextAreaBeanInfo extends SimpleBeanInfo
{

	public Image getIcon(int iconKind)
	{
		if (iconKind == BeanInfo.ICON_COLOR_16x16 || iconKind == BeanInfo.ICON_MONO_16x16)
		{
			Image img = loadImage("icons/VTextArea16.gif");
			return img;
		}
		if (iconKind == BeanInfo.ICON_COLOR_32x32 || iconKind == BeanInfo.ICON_MONO_32x32)
		{
			Image img = loadImage("icons/VTextArea32.gif");
			return img;
		}

		return null;
	}

}
