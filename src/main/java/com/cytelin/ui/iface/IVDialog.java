/*
 * Common dialog contract covering show, background colour and image, title, bounds, pack, content
 * pane, component and dispose. It also keeps a set of components that remain usable while the
 * dialog is modal; they are added and removed through the last two methods.
 */
package com.cytelin.ui.iface;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;

import uk.co.datafit.util.config.Bitmap;

/**
 * 
 * V Dialog Interface.
 * 
 */
public interface IVDialog extends IComponent {
        public void showDialog ();
        public Color getBgColor ();
        public void setBgColor (Color pBgColor);
        public void setImage (Bitmap pImage);
        public Bitmap getImage ();
        public void dispose();
        public Component getComponent();
        public void setBounds(Rectangle pRectangle);
        public Container getContentPane();
        public void pack();
        public void setTitle(String pTitle);
        public void addComponentAllowedWhenModal(Component pComponent);
        public boolean removeComponentAllowedWhenModal(Component pComponent);
}
