/*
 * Gives bean design tools an icon for the button, loading a small or large gif as a resource
 * beside this class for both colour and mono requests.
 */
package com.cytelin.ui.controls;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.SimpleBeanInfo;

public class VButtonBeanInfo extends SimpleBeanInfo
{
    public Image getIcon(int aKind)
    {
        Image img;

        if (aKind == BeanInfo.ICON_COLOR_16x16 || aKind == BeanInfo.ICON_MONO_16x16)
        {
            img = loadImage("icons/VButton16.gif");
            return img;
        }
        else if (aKind == BeanInfo.ICON_COLOR_32x32 || aKind == BeanInfo.ICON_MONO_32x32)
        {
            img = loadImage("icons/VButton32.gif");
            return img;
        }
        // Any other icon kind gets null, meaning no icon.
        return null;
    }
}
