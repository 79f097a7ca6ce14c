/*
 * A numeric text field that also carries the currency component contract; it declares nothing new.
 */
package com.cytelin.ui.iface;

public interface IVCurrencyTextField extends IVNumericTextField, ICurrencyComponent {
}
