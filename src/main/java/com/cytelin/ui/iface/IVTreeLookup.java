package com.cytelin.ui.iface;

import java.awt.Component;
import java.awt.Window;

import uk.co.datafit.system.iface.IData;

/**
 * Layer 2 interface to the VTreeLookupDialog implementation.
 * It is the base TreeLookup to be used by all tree lookups.
 *
 */
public interface IVTreeLookup
{
    /**
     * The overload with a Component adds a third argument to dialog creation; destroyDialog is the
     * matching teardown.
     */
    void createDialog(Window owner, IVPanel vPanel);
    void createDialog(Window owner, IVPanel vPanel, Component component);
    void destroyDialog();
    /**
     * Shows a tree from an anchor node with a given node; the selector decides which nodes may be
     * chosen.
     */
    void showTree(IVNode anchorNode, String title, IVNode node,
        IVTreeLookupSelector selector);

    /**
    * Get the selected Transfer object.
    * @return the selected object.
    */
    IData getSelectedData();

    /**
    * Set the caller object.
    * @param a_caller the caller object.
    */
    void setCaller(Object a_caller);

    /**
    * Get the caller object.
    * @return the caller object.
    */
    Object getCaller();
}
