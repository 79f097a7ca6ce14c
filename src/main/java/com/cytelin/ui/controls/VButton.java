/*
 * A VButtonBase subclass that adds only constructors, with or without button text.
 */
package com.cytelin.ui.controls;

public class VButton extends VButtonBase {

    public VButton() {
    }

    public VButton(String text) {
        super(text);
    }

}
