/*
 * Gives bean tools the icons for VEditableList. The mono and colour kinds of each size share one
 * image: the 16x16 kinds load the 16-pixel file, the 32x32 kinds the 32-pixel file, and any other
 * kind returns null.
 */
package com.cytelin.ui.grids;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.SimpleBeanInfo;

/**
 * BeanInfo for VEditableList component
 */
public class VEditableListBeanInfo extends SimpleBeanInfo {

    /**
     * Load component icons.
     */
    public Image getIcon(int iconKind) {
        if (iconKind == BeanInfo.ICON_MONO_16x16 || iconKind == BeanInfo.ICON_COLOR_16x16) {
            Image img = loadImage("icons/VEditableList16.gif");
            return img;
        }
        if (iconKind == BeanInfo.ICON_MONO_32x32 || iconKind == BeanInfo.ICON_COLOR_32x32) {
            Image img = loadImage("icons/VEditableList32.gif");
            return img;
        }
        return null;
    }
    /* end method */

}
/* eof */
