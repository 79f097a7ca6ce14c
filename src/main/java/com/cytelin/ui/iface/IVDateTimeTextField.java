/*
 * A text field that carries the date-time component contract, with no members of its own.
 */
package com.cytelin.ui.iface;

public interface IVDateTimeTextField extends IVTextField, IDateTimeComponent {

}
