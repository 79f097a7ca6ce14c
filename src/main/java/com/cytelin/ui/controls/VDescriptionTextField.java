/*
 * Concrete description field built on VDescriptionTextFieldBase, with no changes.
 */
package com.cytelin.ui.controls;

public class VDescriptionTextField extends VDescriptionTextFieldBase
{
}
