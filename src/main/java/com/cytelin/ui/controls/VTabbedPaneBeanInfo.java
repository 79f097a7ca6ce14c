/*
 * Supplies design-time icons for the tabbed pane bean; colour and mono requests share one GIF per
 * size, loaded relative to this class.
 */
package com.cytelin.ui.controls;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.SimpleBeanInfo;

/**
 * Display proprties associated with tabbed pane components.
 */
public class VTabbedPaneBeanInfo extends SimpleBeanInfo
{
	/**
	 * Returns the display icon.
	 */
	public Image getIcon(int iconKind)
	{
		if (iconKind == BeanInfo.ICON_COLOR_16x16 || iconKind == BeanInfo.ICON_MONO_16x16)
		{
			Image img = loadImage("icons/VTabbedPane16.gif");
			return img;
		}
		else if (iconKind == BeanInfo.ICON_COLOR_32x32 || iconKind == BeanInfo.ICON_MONO_32x32)
		{
			Image img = loadImage("icons/VTabbedPane32.gif");
			return img;
		}
		else
		{
			// Any other icon kind gets null, meaning no icon is available.
			return null;
		}
	}
}
