package com.cytelin.ui.iface;

/**
 * Layer2 interface to the VNumericCellRenderer implementation.
 * It allows numeric cell renderers.
 *
 */
public interface IVNumericCellRenderer extends IVCellRenderer, INumericCell
{
    /**
     * Lets the renderer be told whether positive numbers get an explicit sign.
     */
    void setShowPositiveSign(boolean showPositiveSign);
}
