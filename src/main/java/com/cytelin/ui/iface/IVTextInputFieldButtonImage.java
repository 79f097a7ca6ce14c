package com.cytelin.ui.iface;

import java.net.URL;

/**
 * Layer2 interface to the VTextInputFieldButtonImage implementation.
 * It allows text values and adds the ability to set an image on the button instead
 * of text.
 *
 */
public interface IVTextInputFieldButtonImage extends ITextComponent,
    IVBaseInputFieldButton, IVTextInputFieldButton
{
    /**
     * Button images are found through a base directory URL and a subdirectory name.
     */
    URL getImageBaseDirectoryURL();
    void setImageBaseDirectoryURL(URL imageBaseDirectoryURL);
    String getImageSubDirectory();
    void setImageSubDirectory(String imageSubDirectory);
}
