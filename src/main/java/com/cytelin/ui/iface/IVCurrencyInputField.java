/*
 * Joins the base input field with the currency component contract and adds no members of its own.
 */
package com.cytelin.ui.iface;

public interface IVCurrencyInputField extends IVBaseInputField, ICurrencyComponent {

}
