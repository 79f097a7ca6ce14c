/*
 * Concrete arrow button that hands its direction straight to VArrowButtonBase.
 */
package com.cytelin.ui.controls;

public class VArrowButton extends VArrowButtonBase
{

    public VArrowButton(int direction)
    {
        super(direction);
    }
}
