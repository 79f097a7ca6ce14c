/*
 * Supplies the JavaBeans icon for the tree control by loading a GIF chosen by the requested size.
 */
package com.cytelin.ui.controls;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.SimpleBeanInfo;

public class VTreeBeanInfo extends SimpleBeanInfo
{
	/**
	 * This method overrides the getIcon method
	 *
	 * @param iconKind  The icon size
	 */
	public Image getIcon(int iconKind)
	{
	    Image img;
	
		// Colour and mono kinds of one size share a single image; any other kind, such as the
		// 64x64 ones, yields null, meaning no icon.
		if (iconKind == BeanInfo.ICON_COLOR_16x16 || iconKind == BeanInfo.ICON_MONO_16x16)
		    img = loadImage("icons/VTree16.gif");
		else if (iconKind == BeanInfo.ICON_COLOR_32x32 || iconKind == BeanInfo.ICON_MONO_32x32)		
		    img = loadImage("icons/VTree32.gif");
		else
		    img = null;
		
		return img;
	}
}
