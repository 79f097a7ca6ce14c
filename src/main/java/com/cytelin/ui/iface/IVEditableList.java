/*
 * An editable grid under another name that adds nothing to IVEditableGrid.
 */
package com.cytelin.ui.iface;

public interface IVEditableList extends IVEditableGrid {

}
