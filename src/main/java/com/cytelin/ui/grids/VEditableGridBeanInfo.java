package com.cytelin.ui.grids;

import java.awt.Image;
import java.beans.SimpleBeanInfo;

/**
 * BeanInfo for VEditableGrid.
 * Provides access to the icons used when the VEditableGrid control is part of a swing GUI which is being designed.
 *  
 * 
 */
public class VEditableGridBeanInfo extends SimpleBeanInfo {
	/**
	 * Returns the icon to use in a visual development environment. <br>
	 * Specifies a 16x16 and 32x32 version of the VEditableGrid icon.
	 * 
	 * @param	iconKind	The kind of icon to return.
	 * @return	The icon file location of the VEditableGrid icon, either 16x16 or 32x32.
	 */
	public Image getIcon( int iconKind ) {
		// Mono requests get the same colour images, since only one image per size exists. The
		// paths are resolved relative to this class by loadImage.
		if(( iconKind == ICON_COLOR_16x16 ) || ( iconKind == ICON_MONO_16x16 )) {
			Image img = loadImage( "icons/VEditableGrid16.gif" ) ;
			return img ;
		}
		
		if(( iconKind == ICON_COLOR_32x32 ) || ( iconKind == ICON_MONO_32x32 )) {
			Image img = loadImage( "icons/VEditableGrid32.gif" ) ;
			return img ;
		}
		
		// Any other icon kind yields null, meaning no icon is available.
		return null ;
	}
}
