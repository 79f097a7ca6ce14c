/*
 * A base text field with the text component contract; it declares no members.
 */
package com.cytelin.ui.iface;

public interface IVDescriptionTextField extends IVBaseTextField, ITextComponent {

}
