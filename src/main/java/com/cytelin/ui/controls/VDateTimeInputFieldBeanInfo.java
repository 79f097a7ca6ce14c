/*
 * Gives builder tools the input field's icon: the 16-pixel GIF for small colour or mono requests,
 * the 32-pixel GIF for large ones, and null for other kinds.
 */
package com.cytelin.ui.controls;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.SimpleBeanInfo;

public class VDateTimeInputFieldBeanInfo extends SimpleBeanInfo
{
  public Image getIcon(int iconKind)
  {
    if (iconKind == BeanInfo.ICON_COLOR_16x16 || iconKind == BeanInfo.ICON_MONO_16x16)
    {
      Image img = loadImage("icons/VDateTimeInputField16.gif");
      return img;
    }
    if (iconKind == BeanInfo.ICON_COLOR_32x32 || iconKind == BeanInfo.ICON_MONO_32x32)
    {
      Image img = loadImage("icons/VDateTimeInputField32.gif");
      return img;
    }

   return null;
  }
}
