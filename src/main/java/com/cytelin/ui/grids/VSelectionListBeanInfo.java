package com.cytelin.ui.grids;

import java.awt.Image;
import java.beans.SimpleBeanInfo;

/**
 * BeanInfo for the <code>VSelectionList</code> bean.
 * 
 * @see VSelectionList
 */

public class VSelectionListBeanInfo extends java.beans.SimpleBeanInfo
{
	/**
	 * This method must be implemented by BeanInfo classes to return an
	 * image object that can be used to represent the bean in toolboxes,
	 * toolbars, etc. 
     *
	 * @param iconKind  The kind of icon requested.  This should be
     *                  one of the manifest constants:
     *                      ICON_COLOR_16x16
     *                      ICON_COLOR_32x32
     *                      ICON_MONO_16x16
     *                      ICON_MONO_32x32
	 * @return An image object representing the requested icon or <code>null</code>	if no suitable icon is available.
	 */

	public Image getIcon( int iconKind )
	{
		// The mono sizes reuse the colour GIFs.
		if ( iconKind == ICON_COLOR_16x16 || iconKind == ICON_MONO_16x16 )
		{
            Image img = loadImage("icons/VSelectionList16.gif");
            return img;
		}

		if ( iconKind == ICON_COLOR_32x32 || iconKind == ICON_MONO_32x32 )
		{
		     Image img = loadImage("icons/VSelectionList32.gif");		
            return img;
        }

		// Any other icon kind has no image.
		return null;
	}   
}
