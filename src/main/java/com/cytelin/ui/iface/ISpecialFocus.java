package com.cytelin.ui.iface;

import java.awt.event.FocusEvent;

// An interface allowing fields to process special focus events
// in their custom focus listeners.
public interface ISpecialFocus
{
	/**
	 * Component declares processFocusEvent protected, so an implementing component must widen it
	 * to public.
	 */
	public void processFocusEvent(FocusEvent fe);
}
