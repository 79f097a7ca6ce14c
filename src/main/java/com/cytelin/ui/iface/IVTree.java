package com.cytelin.ui.iface;

import java.awt.Component;

/**
 * Layer 2 interface to the VTree implementation.
 * It is the base Tree to be used by all trees.
 *
 */
public interface IVTree extends IJTree
{
    Component getComponent();
    /**
     * Names the service to be used for paste in the tree.
     */
    void setPasteServiceName(String pasteServiceName);
    String getPasteServiceName();
}
