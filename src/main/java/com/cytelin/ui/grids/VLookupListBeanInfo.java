package com.cytelin.ui.grids;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.SimpleBeanInfo;

/**
 * BeanInfo class providing standard edit icons for the VLookupList
 */
public class VLookupListBeanInfo extends SimpleBeanInfo
{
	/**
     * Return an icon image.
	 */
	public Image getIcon (int iconKind)
	{
		// Mono requests get the colour image; any other kind returns null.
		if (iconKind == BeanInfo.ICON_COLOR_16x16 || iconKind == BeanInfo.ICON_MONO_16x16)
		{
			Image img = loadImage ("icons/VLookupList16.gif");
			return img;
		}
		if (iconKind == BeanInfo.ICON_COLOR_32x32 || iconKind == BeanInfo.ICON_MONO_32x32)
		{
			Image img = loadImage ("icons/VLookupList32.gif");
			return img;
		}
		return null;
	}
}
