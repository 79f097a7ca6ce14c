package com.cytelin.ui.iface;

/**
 * 
 * The "push" button, a component that fires an <code>ActionEvent</code>
 * when it is pushed.
 *  
 */
public interface IJButton extends IAbstractButton {

	/**
	 * True when this button is its root pane's default button.
	 */
	public abstract boolean isDefaultButton();

	/**
	 * Being default capable only allows the button to become the default.
	 */
	public abstract boolean isDefaultCapable();

	public abstract void setDefaultCapable(boolean defaultCapable);
}
