/*
 * Supplies the design-time icon for VPasswordTextField. Colour or mono 16x16 requests get the
 * small image, 32x32 requests get the large one, and any other kind gets null.
 */
package com.cytelin.ui.controls;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.SimpleBeanInfo;

public class VPasswordTextFieldBeanInfo extends SimpleBeanInfo
{
	// XXX methods
	public Image getIcon(int iconKind)
	{
		if (iconKind == BeanInfo.ICON_COLOR_16x16 || iconKind == BeanInfo.ICON_MONO_16x16)
		{
			Image img = loadImage("icons/VPasswordTextField16.gif");
			return img;
		}
		else if (iconKind == BeanInfo.ICON_COLOR_32x32 || iconKind == BeanInfo.ICON_MONO_32x32)
		{
			Image img = loadImage("icons/VPasswordTextField32.gif");
			return img;
		}
		return null;
	}
}
