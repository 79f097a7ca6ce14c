package com.cytelin.ui.controls;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.SimpleBeanInfo;

/**
 * Supplies the builder tool icons for VLabel.
 */
public class VLabelBeanInfo extends SimpleBeanInfo
{
    public VLabelBeanInfo()
    {
    }

    /*
     * Return an icon object that can be used to represent
     * the component in toolboxes, tool bars, etc.
     * @param iconKind    the kind of icon required
     * @return            an icon object or null to indicate that no icon is available
     */
    public Image getIcon(int iconKind)
    {
        // Mono requests get the same colour images; any other kind has no icon.
        if ( (iconKind == BeanInfo.ICON_COLOR_16x16) || (iconKind == BeanInfo.ICON_MONO_16x16) )
        {
            java.awt.Image img = loadImage("icons/VLabel16.gif");
            return img;
        }
        if ( (iconKind == BeanInfo.ICON_COLOR_32x32) || (iconKind == BeanInfo.ICON_MONO_32x32) )
        {
            java.awt.Image img = loadImage("icons/VLabel32.gif");
            return img;
        }
        return null;
    }
}
