/*
 * Exposes VTimeTextFieldBase under the VTimeTextField name, declaring no members of its own.
 */
package com.cytelin.ui.controls;

public class VTimeTextField extends VTimeTextFieldBase {
}
