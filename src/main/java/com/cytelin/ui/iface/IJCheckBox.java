package com.cytelin.ui.iface;

/**
 * Adds flat-border painting control to the IJToggleButton contract.
 */
public interface IJCheckBox extends IJToggleButton {
	
	public abstract void setBorderPaintedFlat(boolean b);

	public abstract boolean isBorderPaintedFlat();
}
