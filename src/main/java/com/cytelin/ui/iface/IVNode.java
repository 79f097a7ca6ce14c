package com.cytelin.ui.iface;

import javax.swing.tree.DefaultMutableTreeNode;

import uk.co.datafit.system.iface.IData;

/**
 * Layer 2 interface to the DefaultMutableTreeNode implementation.
 * It allows nodes to be associated with a business Data object.
 *
 */
public interface IVNode extends IDefaultMutableTreeNode
{
    /**
     * The node carries a business data object, so tree code can map a selected node back to its
     * record.
     */
    void setNodeData(IData aData);
    IData getNodeData();

    /**
     * Exposes the underlying Swing node for code that needs the concrete tree node type.
     */
    DefaultMutableTreeNode getNode();
}
