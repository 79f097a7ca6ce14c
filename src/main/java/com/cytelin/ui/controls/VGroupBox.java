package com.cytelin.ui.controls;

import java.awt.LayoutManager;

/**
 * VGroupBox serves as a group box for components, such as radio
 * buttons and check boxes. It enables you to treat the entire
 * group of components as a unit.
 */
public class VGroupBox extends VGroupBoxBase
{

  /**
   * Constructs a VGroupBox without a specified layout
   * specification.
   */
  public VGroupBox()
  {
  }
  /**
   * Constructs a VGroupBox with a layout specification.
   *
   * @param mgr the | LayoutManager |
   *            to be associated with
   *            this container
   */
  public VGroupBox(LayoutManager mgr)
  {
    // A null manager keeps the absolute layout set by the base constructor.
    setLayout(mgr);
  }

}
