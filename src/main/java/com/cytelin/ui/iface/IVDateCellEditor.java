/*
 * A button cell editor for dates that declares no members beyond those of IVButtonCellEditor.
 */
package com.cytelin.ui.iface;

public interface IVDateCellEditor extends IVButtonCellEditor {

}
