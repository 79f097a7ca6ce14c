/*
 * Concrete lookup list; all key, mouse and action handling comes from VLookupListBase.
 */
package com.cytelin.ui.grids;

public class VLookupList extends VLookupListBase
{
    /**
     * Creates new VLookupList 
     */
    public VLookupList()
    {
        
    }

}
