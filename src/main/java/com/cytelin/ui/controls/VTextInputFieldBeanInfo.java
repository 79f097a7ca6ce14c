package com.cytelin.ui.controls;

import java.awt.Image;
import java.beans.SimpleBeanInfo;

public class VTextInputFieldBeanInfo
	extends SimpleBeanInfo
{
	// ************************************************************
	// VTextInputFieldBeanInfo Overidden Methods
	// ************************************************************

	/**
	 * Returns an Image object that can then be painted on the screen.
	 * The icon that is returned should have a transparent background
	 * and can be loaded from a GIF or JPEG file or from a resource loaded
	 * with the bean DLL.
	 * 
	 * @param int iconKind The kind of icon requested.
	 * @return Image An image object representing the requested icon.
	 * Return null if no suitable icon is available.
	 */
	public Image getIcon(int iconKind)
	{
		Image img = null;
		if ((iconKind == ICON_COLOR_16x16) || (iconKind == ICON_MONO_16x16))
		{
			img = loadImage("icons/VTextInputField16.gif");
			return img;
		}
		else if ((iconKind == ICON_COLOR_32x32) || (iconKind == ICON_MONO_32x32))
		{
			img = loadImage("icons/VTextInputField32.gif");
			return img;
		}
		else
		{
			return null;
		}
	}

}
