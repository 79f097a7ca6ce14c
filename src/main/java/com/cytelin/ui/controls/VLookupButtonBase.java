/*
 * Sets up a lookup button on top of VButton: both constructors make it focusable only when the
 * version check passes and strip the inner half of any compound border.
 */
package com.cytelin.ui.controls;

import com.cytelin.ui.iface.IVLookupButton;

import javax.swing.border.CompoundBorder;

public class VLookupButtonBase extends VButton implements IVLookupButton
{
  /**
   * True for every java.version not starting with "1.3", so "1.3.1" gives false and "1.8.0" gives
   * true.
   */
  protected static boolean java_1_4 = ! System.getProperty("java.version").startsWith("1.3");

  public VLookupButtonBase()
  {
    super();
    setFocusTraversable(java_1_4);
    // Keeps only the outer border and passes null as the inner border.
    if (getBorder() instanceof CompoundBorder)
        setBorder(new CompoundBorder(((CompoundBorder)getBorder()).getOutsideBorder(), null));
  }

  /**
    * Constructs a new button that will display the specified text.
    * @param text a String
    */
    public VLookupButtonBase(String text)
    {
        super(text);
        setFocusTraversable(java_1_4);
        if (getBorder() instanceof CompoundBorder)
            setBorder(new CompoundBorder(((CompoundBorder)getBorder()).getOutsideBorder(), null));
    }
}
