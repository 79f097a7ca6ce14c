package com.cytelin.ui.controls;

import com.cytelin.ui.iface.IVNode;

import javax.swing.tree.DefaultMutableTreeNode;

import uk.co.datafit.system.iface.IData;

/**
 * Description:
 * <BR>Represents a Node in the Tree
 */

public class VNodeBase extends DefaultMutableTreeNode implements IVNode
{
  /**
   * Application data carried alongside the Swing user object; it may be null.
   */
  private IData data = null;

  /**
   * constructor method
   * @param userObject java.lang.Object
   * @param data uk.co.datafit.system.iface.IData
   */
  public VNodeBase(Object userObject, IData data)
  {
    super(userObject);
    this.data = data;
  }

  /**
   * setter method for data
   * @param data uk.co.datafit.system.iface.IData
   */
  public void setNodeData(IData data)
  {
    this.data = data;
  }

  /**
   * getter method for data
   * @return uk.co.datafit.system.iface.IData data
   */
  public IData getNodeData()
  {
    return this.data;
  }

  /**
   * getter method for node
   * @return javax.swing.tree.DefaultMutableTreeNode node
   */
  public DefaultMutableTreeNode getNode()
  {
    // Returns this node itself, so callers working through IVNode can reach the Swing tree API.
    return this;
  }
}
