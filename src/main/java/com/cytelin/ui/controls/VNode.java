package com.cytelin.ui.controls;

import uk.co.datafit.system.iface.IData;

/**
 * Description:
 * <BR>Represents a Node in the Tree
 */
public class VNode extends VNodeBase
{
  /**
   * constructor method
   * @param userObject java.lang.Object
   * @param data uk.co.datafit.system.iface.IData
   */
  public VNode(Object userObject, IData data)
  {
    // Adds nothing to the base class; all behaviour comes from VNodeBase.
    super(userObject, data);
  }
}
