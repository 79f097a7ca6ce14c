/*
 * Declares a labelled, scrollable text area input field that acts as a data, mandatory, empty,
 * validatable, exclusive and enabling field, and is security-managed. It exposes layout (bounds,
 * position, label width, inset, rows, width), text and wrapping, valid length limits, and the
 * image names and sizes of the up and down scroll buttons.
 */
package com.cytelin.ui.iface;

import java.awt.Color;
import java.awt.Component;

/**
 * Layer2 interface to the VTextAreaInputField implementation.
 * It allows text to be entered into a TextArea.
 *
 */
public interface IVTextAreaInputField extends IJComponent,
    IHasEnablingFieldGroup, IIsEnablingField, IExclusiveField, IDataField,
    IMandatoryField, IEmptyField, IValidatable, IHasValidationFieldGroup,
    IIsValidationField, ISecurityManaged
{
    Component getComponent();
    /**
     * setPanel has the same signature as in IValidatable, so one implementation satisfies both.
     */
    void setPanel(IVPanel panel);
    void setComponentBounds(int x, int y, int width, int height);
    void setPosition(int x, int y);
    void setMaximumWidth(int value);
    /**
     * getLabelWidthSet reports whether a label width was set, while setToMaxLabelWidth and the
     * no-argument setLabelWidth are other ways of setting it.
     */
    boolean getLabelWidthSet();
    void setLabelWidth(int labelWidth);
    void setToMaxLabelWidth(int maxLabelWidth);
    void setLabelWidth();
    int getLabelWidth();
    int getPreferredHeight();
    void setLabel(String label);
    String getLabel();
    void setLabelColor(Color color);
    Color getLabelColor();
    void setInset(int inset);
    int getInset();
    void setText(String text);
    String getText();
    void setComponentHeight(int componentHeight);
    void setRows(int rows);
    int getRows();
    void setTextAreaWidth(int textAreaWidth);
    int getTextAreaWidth();
    void setLineWrap(boolean line);
    boolean getLineWrap();
    void setWrapStyleWord(boolean word);
    boolean getWrapStyleWord();
    void setMinValidLength(int i);
    int getMinValidLength();
    void setMaxValidLength(int i);
    int getMaxValidLength();
    void setUpButtonUpImage(String name);
    String getUpButtonUpImage();
    void setUpButtonDownImage(String name);
    String getUpButtonDownImage();
    void setUpButtonDisabledImage(String name);
    String getUpButtonDisabledImage();
    void setDownButtonUpImage(String name);
    String getDownButtonUpImage();
    void setDownButtonDownImage(String name);
    String getDownButtonDownImage();
    void setDownButtonDisabledImage(String name);
    String getDownButtonDisabledImage();
    /**
     * The scroll delay is a bare int, and no unit is declared here.
     */
    void setScrollDelay(int delay);
    int getScrollDelay();
    void setScrollButtonWidth(int scrollButtonWidth);
    int getScrollButtonWidth();
    void setScrollButtonHeight(int scrollButtonHeight);
    int getScrollButtonHeight();
}
