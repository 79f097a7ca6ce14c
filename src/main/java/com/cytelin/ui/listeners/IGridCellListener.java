package com.cytelin.ui.listeners;

import com.cytelin.ui.event.VGridCellEvent;

/**
 * The listener interface for receiving gridCell events.
 * 
 */
public interface IGridCellListener {
    /**
     * called when gridCell has been selected
     * 
     * @param vgce
     *            the gridcell event describing the selection
     */
    void gridCellSelected(VGridCellEvent vgce);

}
