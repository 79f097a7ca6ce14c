/*
 * Supplies design-time icons for the check box bean: both 32-pixel kinds share one image, both
 * 16-pixel kinds share another, and any other kind gets null.
 */
package com.cytelin.ui.controls;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.SimpleBeanInfo;

public class VCheckBoxBeanInfo extends SimpleBeanInfo
{
  public Image getIcon(int iconKind)
  {
    if (iconKind == BeanInfo.ICON_COLOR_32x32 || iconKind == BeanInfo.ICON_MONO_32x32)
    {
      Image img;
      img = loadImage("icons/VCheckBox32.gif");
      return img;
    }
    if (iconKind == BeanInfo.ICON_COLOR_16x16 || iconKind == BeanInfo.ICON_MONO_16x16)
    {
      Image img;
      img = loadImage("icons/VCheckBox16.gif");
      return img;
    }
	return null;
  }
}
