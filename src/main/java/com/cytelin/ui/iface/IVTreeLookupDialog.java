package com.cytelin.ui.iface;

import java.awt.Color;
import java.awt.Font;

import uk.co.datafit.system.iface.IData;
import uk.co.datafit.util.config.Bitmap;

/**
 * Layer2 interface to the VTreeLookupDialog implementation.
 *
 */
public interface IVTreeLookupDialog extends IVDialog, IContextProvider
{
    /**
     * Takes the same arguments as IVTreeLookup.showTree, so the selector rules apply the same way.
     */
    void showTree(IVNode anchorNode, String title, IVNode node,
        IVTreeLookupSelector selector);

    /**
    * Get the selected Transfer object.
    * @return the selected object.
    */
    IData getSelectedData();

    /**
    * Set the caller object.
    * @param a_caller the caller object.
    */
    void setCaller(Object a_caller);

    /**
    * Get the caller object.
    * @return the caller object.
    */
    Object getCaller();

    /**
     * The background image is a Bitmap, whereas button images are referred to by name.
     */
    Color getBgColor();
    void setBgColor(Color bgColor);
    void setImage(Bitmap image);
    Bitmap getImage();
    /**
     * Each button state has its own image name.
     */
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
}
