/*
 * Declares the javax.swing.JDialog operations on top of IDialog: close behaviour, menu bar, root
 * pane with its content, layered and glass panes, and placement relative to another component.
 */
package com.cytelin.ui.iface;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JLayeredPane;
import javax.swing.JMenuBar;
import javax.swing.JRootPane;

public interface IJDialog extends IDialog {

	/**
	 * operation takes a WindowConstants value such as DISPOSE_ON_CLOSE.
	 */
	public abstract void setDefaultCloseOperation(int operation);

	public abstract int getDefaultCloseOperation();

	public abstract void setJMenuBar(JMenuBar menu);

	public abstract JMenuBar getJMenuBar();

	public abstract JRootPane getRootPane();

	public abstract Container getContentPane();

	public abstract void setContentPane(Container contentPane);

	public abstract JLayeredPane getLayeredPane();

	public abstract void setLayeredPane(JLayeredPane layeredPane);

	public abstract Component getGlassPane();

	public abstract void setGlassPane(Component glassPane);

	public abstract void setLocationRelativeTo(Component component);
}
