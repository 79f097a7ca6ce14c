/*
 * An input component that can also hand back an IVBasePanel.
 */
package com.cytelin.ui.iface;

import uk.co.datafit.system.iface.IInputComponent;

/**
 * 
 * IVInput Interface.
 *  
 * 
 */
public interface IVInput extends IInputComponent {
        public IVBasePanel getPanel();
}
