package com.cytelin.ui.iface;

/**
 * Layer2 interface to the VTextField implementation.
 * It allows times to be entered.
 *
 */
public interface IVTimeTextField extends IVTextField, ITimeComponent
{
    /**
     * Declared only for time fields; removes focus from the time entry.
     */
    void unfocusTime();
}
