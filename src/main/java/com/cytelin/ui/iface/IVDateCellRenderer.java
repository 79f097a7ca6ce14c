/*
 * A cell renderer for dates that adds nothing to the IVCellRenderer settings.
 */
package com.cytelin.ui.iface;

public interface IVDateCellRenderer extends IVCellRenderer {

}
