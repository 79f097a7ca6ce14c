/*
 * Concrete currency text field with no additions to its base class.
 */
package com.cytelin.ui.controls;

public class VCurrencyTextField extends VCurrencyTextFieldBase
{

}
