package com.cytelin.ui.iface;

/**
 * Interface used to check if a node is selectable. This can then be used by the
 * IVTreeLookup or IVTreeLookupDialog to see if selection of a specific node is
 * allowed.
 *
 */
public interface IVTreeLookupSelector
{
    /**
     * Returns true when the given node may be chosen in a tree lookup.
     */
    boolean isSelectable(IVNode node);
}
