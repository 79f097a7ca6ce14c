/*
 * A translated label that exposes its component and can take its text together with an IData
 * object.
 */
package com.cytelin.ui.iface;

import java.awt.Component;

import uk.co.datafit.system.iface.IData;

public interface IVLabel extends  IJLabel, ITranslatedField {

        public Component getComponent();
        public void setText(String pText,
                                    IData pData);
}
