package uk.co.datafit.system.iface;

/**
 * The POS input of the display: the component that takes the keyboard's
 * input while it is registered with the display interface
 * (IDisplayInterface.addPosInput / removePosInput). Implementations are
 * AWT components.
 */
public interface IPosInputEx {
}
