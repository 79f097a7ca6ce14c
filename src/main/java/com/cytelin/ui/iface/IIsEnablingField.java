/*
 * Marks an IEmptyField as an enabling field and adds no methods of its own.
 */
package com.cytelin.ui.iface;

public interface IIsEnablingField extends IEmptyField {
}
