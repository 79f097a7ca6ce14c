/*
 * Joins the base input field with the date-time component contract and adds nothing more.
 */
package com.cytelin.ui.iface;

public interface IVDateTimeInputField extends IVBaseInputField, IDateTimeComponent {
}
