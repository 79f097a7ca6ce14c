/*
 * Joins the base input field with the date component contract and has no members of its own.
 */
package com.cytelin.ui.iface;

public interface IVDateInputField extends IVBaseInputField, IDateComponent {

}
