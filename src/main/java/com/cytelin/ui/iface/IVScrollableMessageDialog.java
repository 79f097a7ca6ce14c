/*
 * Declares a dialog that shows a titled message for an IData owner. It has up and down scroll
 * buttons and a general button, each described by image names per state, plus fonts, text colour
 * and padding on all four sides.
 */
package com.cytelin.ui.iface;

import java.awt.Color;
import java.awt.Font;

import uk.co.datafit.system.iface.IData;

/**
 * Layer2 interface to the VScrollableMessageDialog implementation.
 *
 */
public interface IVScrollableMessageDialog extends IVDialog
{
    /**
     * showMessage takes the owning IData object along with the text and the title.
     */
    void showMessage(String message, IData owner, String title);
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
    void setButtonUpImage(String name);
    String getButtonUpImage();
    void setButtonDownImage(String name);
    String getButtonDownImage();
    Font getButtonTextFont();
    void setButtonTextFont(Font font);
    Color getButtonTextColor();
    void setButtonTextColor(Color color);
    /**
     * getFont and setFont have the same signatures as in java.awt.Component, so an implementing
     * Component already satisfies them.
     */
    Font getFont();
    void setFont(Font font);
    int getTopPadding();
    void setTopPadding(int padding);
    int getBottomPadding();
    void setBottomPadding(int padding);
    int getLeftPadding();
    void setLeftPadding(int padding);
    int getRightPadding();
    void setRightPadding(int padding);
}
