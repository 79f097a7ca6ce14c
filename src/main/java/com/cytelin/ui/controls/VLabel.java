/*
 * Label control whose constructors pass straight to VLabelBase, with or without starting text.
 */
package com.cytelin.ui.controls;

public class VLabel extends VLabelBase {

    public VLabel() {
        super();
    }



    public VLabel(String text) {
        super(text);
    }

    
}
