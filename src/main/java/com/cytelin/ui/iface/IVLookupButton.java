package com.cytelin.ui.iface;

/**
 * IVLookupButton Interface.
 *
 */
public interface IVLookupButton extends IVButton {

}
