/*
 * Framed panel that groups components under a title whose text, font and colour can be set and
 * read. It also supports translation.
 */
package com.cytelin.ui.iface;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

/**
 * IVGroupBox Interface.
 * 
 * Lightweight Framed Group Of Components.
 * 
 */
public interface IVGroupBox extends IJPanel, ITranslatedField {

        public Component getComponent ();
        public String getTitle ();
        public void setTitle (String pTitle);
        public Font getTitleFont ();
        public void setTitleFont (Font pTitleFont);
        public Color getTitleColor ();
        public void setTitleColor (Color pTitleColor);
        
}
