/*
 * Declares the javax.swing.JTextField single-line operations on top of IJTextComponent: alignment,
 * column width, action listeners fired on Enter, and horizontal scrolling.
 */
package com.cytelin.ui.iface;

import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.BoundedRangeModel;

public interface IJTextField extends IJTextComponent {

	public abstract int getHorizontalAlignment();

	public abstract void setHorizontalAlignment(int alignment);

	public abstract int getColumns();

	public abstract void setColumns(int columns);


	public abstract void addActionListener(ActionListener l);


	public abstract void removeActionListener(ActionListener l);

	public abstract void setActionCommand(String command);


	public abstract void setAction(Action a);


	public abstract Action getAction();

	/**
	 * Sends an ActionEvent carrying the action command to the listeners, as though Enter had been
	 * pressed.
	 */
	public abstract void postActionEvent();

	public abstract BoundedRangeModel getHorizontalVisibility();

	public abstract int getScrollOffset();

	public abstract void setScrollOffset(int scrollOffset);
}
