/*
 * Concrete date-time text field that takes all its behaviour from VDateTimeTextFieldBase.
 */
package com.cytelin.ui.controls;

public class VDateTimeTextField extends VDateTimeTextFieldBase
{
}
