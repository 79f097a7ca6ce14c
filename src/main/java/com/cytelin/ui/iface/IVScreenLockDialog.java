/*
 * Declares a screen-lock dialog that is also an IVDialog and an IContextProvider. It has a
 * DEVICE_NAME constant and accessors for colours, fonts, a Bitmap image, button image names, and a
 * panel image placed by left, top, width and height.
 */
package com.cytelin.ui.iface;

import java.awt.Color;
import java.awt.Font;

import uk.co.datafit.util.config.Bitmap;

/**
 * Layer2 interface of the VScreenLockDialog implementation.
 *
 */
public interface IVScreenLockDialog extends IVDialog, IContextProvider
{
    // device name of the screen lock dialog
    String DEVICE_NAME = "ScreenLock";

    /**
     * getInput returns a plain Object, so callers must cast it to the type the implementation
     * supplies.
     */
    Object getInput();
    Color getBgColor();
    void setBgColor(Color bgColor);
    void setImage(Bitmap image);
    Bitmap getImage();
    void setButtonUpImageName(String buttonUpImageName);
    String getButtonUpImageName();
    void setButtonDownImageName(String buttonDownImageName);
    String getButtonDownImageName();
    void setButtonUpFocusImageName(String buttonUpFocusImageName);
    String getButtonUpFocusImageName();
    void setButtonDisabledImageName(String buttonDisabledImageName);
    String getButtonDisabledImageName();
    Font getButtonTextFont();
    void setButtonTextFont(Font buttonTextFont);
    Color getButtonTextColor();
    void setButtonTextColor(Color buttonTextColor);
    Font getTextFont();
    void setTextFont(Font textFont);
    void setPanelImageName(String panelImageName);
    String getPanelImageName();
    /**
     * Panel image placement is given as four separate ints rather than as one rectangle.
     */
    void setPanelImageLeft(int panelImageLeft);
    int getPanelImageLeft();
    void setPanelImageTop(int panelImageTop);
    int getPanelImageTop();
    void setPanelImageWidth(int panelImageWidth);
    int getPanelImageWidth();
    void setPanelImageHeight(int panelImageHeight);
    int getPanelImageHeight();
}
