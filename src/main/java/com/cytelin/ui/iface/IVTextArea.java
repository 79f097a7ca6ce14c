package com.cytelin.ui.iface;

import java.awt.Component;

/**
 * Layer2 interface to the VTextArea implementation.
 * It is the base TextArea to be used by all text areas.
 *
 */
public interface IVTextArea extends IJTextArea, IMandatoryField, IEmptyField,
    IValueField, ISpecialFocus
{
    /**
     * Exposes the text area as a plain AWT Component.
     */
    Component getComponent();
    boolean getUseActionSupport();
    void setUseActionSupport(boolean useActionSupport);
    void setPanel(IVPanel panel);
    /**
     * The minimum and maximum valid lengths are the limits that isTextValid is meant to check.
     */
    void setMinValidLength(int i);
    int getMinValidLength();
    void setMaxValidLength(int i);
    int getMaxValidLength();
    boolean isTextValid();
}
