/*
 * Supplies icons to bean tools: requests for 16x16 or 32x32 icons, colour or mono alike, each load
 * one GIF resource through SimpleBeanInfo.loadImage, relative to this class.
 */
package com.cytelin.ui.controls;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.SimpleBeanInfo;

public class VArrowButtonBeanInfo extends SimpleBeanInfo
{
    public Image getIcon(int iconKind) 
    {
        if (iconKind == BeanInfo.ICON_COLOR_16x16
                || iconKind == BeanInfo.ICON_MONO_16x16) 
        {
            Image img = loadImage("icons/VArrowButton16.gif");
            return img;
        }

        if (iconKind == BeanInfo.ICON_COLOR_32x32
                || iconKind == BeanInfo.ICON_MONO_32x32) 
        {
            Image img = loadImage("icons/VArrowButton32.gif");
            return img;
        }

        // Any other icon kind gets no icon.
        return null;
    }

}
