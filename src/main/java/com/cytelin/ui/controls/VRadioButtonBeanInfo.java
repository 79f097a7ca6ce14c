/*
 * Supplies bean-tool icons for the radio button: GIFs loaded relative to this class for the 16 and
 * 32 pixel kinds, colour or mono; any other kind returns null.
 */
package com.cytelin.ui.controls;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.SimpleBeanInfo;

public class VRadioButtonBeanInfo extends SimpleBeanInfo {

  public Image getIcon(int iconKind) {
    if (iconKind == BeanInfo.ICON_COLOR_16x16 || iconKind == BeanInfo.ICON_MONO_16x16) {
      Image img = loadImage("icons/VRadioButton16.gif");
      return img;
    }
    if (iconKind == BeanInfo.ICON_COLOR_32x32 || iconKind == BeanInfo.ICON_MONO_32x32) {
      Image img = loadImage("icons/VRadioButton32.gif");
      return img;
    }
    return null;
  }
}
