/*
 * Supplies design-time icons for the currency text field bean: one image for the 32-pixel kinds,
 * another for the 16-pixel kinds, and null for any other kind.
 */
package com.cytelin.ui.controls;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.SimpleBeanInfo;

public class VCurrencyTextFieldBeanInfo extends SimpleBeanInfo
{
  public Image getIcon(int iconKind)
  {
    if (iconKind == BeanInfo.ICON_COLOR_32x32 || iconKind == BeanInfo.ICON_MONO_32x32)
    {
      Image img;
      img = loadImage("icons/VCurrencyTextField32.gif");
      return img;
    }
    if (iconKind == BeanInfo.ICON_COLOR_16x16 || iconKind == BeanInfo.ICON_MONO_16x16)
    {
      Image img;
      img = loadImage("icons/VCurrencyTextField16.gif");
      return img;
    }
	return null;
  }
}
