package com.cytelin.ui.util;

import java.awt.Component;
import java.awt.Window;

/**
 * Holds the current and previous focus owner components as reported by callers and provides a
 * convenience method to request focus on a component with its parent window brought to the front.
 */
public class GlobalFocusMonitor {

	private static Component focusComponent = null;

	private static Component previousFocusComponent = null;

	private static boolean toFrontEnabled = true;

	/**
	 * The old owner becomes the previous one, so reporting the same component twice makes both
	 * equal.
	 */
	public static void setFocusOwner( Component comp ) {
		previousFocusComponent = focusComponent;
		focusComponent = comp;
	}

	public static Component getFocusOwner() {
		return focusComponent;
	}

	public static Component getPreviousFocusOwner() {
		return previousFocusComponent;
	}

	/**
	 * A component outside any window gets no focus request but is still recorded as the focus
	 * owner.
	 */
	public static void requestWindowFocus( Component comp ) {
		Window ownerWindow = getParentWindow( comp );
		if ( ownerWindow != null ) {
			if ( toFrontEnabled )
				ownerWindow.toFront();
			else
				ownerWindow.setEnabled( false );
			// Runs whether the window was brought to the front or disabled.
			comp.requestFocus();
		}
		setFocusOwner( comp );
	}

	/**
	 * Walks up the parent chain to the first Window, starting with comp itself. Returns null when
	 * there is none.
	 */
	private static Window getParentWindow( Component comp ) {
		Component ownerFrame = comp;
		while ( ownerFrame != null && !( ownerFrame instanceof Window ) ) ownerFrame = ownerFrame.getParent();
		return (Window) ownerFrame;
	}

	/**
	 * Controls whether the parent window of a component requesting focus is moved on top of the window stack.
	 * If set to false, the window is not moved to the front but disabled instead.
	 */
	public static void setToFrontEnabled( boolean enabled ) {
		toFrontEnabled = enabled;
	}

}
