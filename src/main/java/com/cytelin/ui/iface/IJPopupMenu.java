package com.cytelin.ui.iface;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SingleSelectionModel;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.PopupMenuUI;

/**
 * 
 * An implementation of a popup menu -- a small window that pops up
 * and displays a series of choices.
 * 
 */
public interface IJPopupMenu extends IJComponent {

	public abstract PopupMenuUI getUI();

	public abstract void setUI(PopupMenuUI ui);

	/**
	 * Sets the model for this popupmenu
	 *
	 * @param model Model...
	 */
	public abstract void setSelectionModel(SingleSelectionModel model);

	public abstract SingleSelectionModel getSelectionModel();

	public abstract JMenuItem add(JMenuItem menuItem);

	public abstract JMenuItem add(String label);

	public abstract JMenuItem add(Action a);

	/**
	 * Lightweight popups are drawn inside the window's layered pane. Swing switches to a
	 * heavyweight popup when the menu must lie over native components or reach past the window's
	 * edges.
	 */
	public abstract void setLightWeightPopupEnabled(boolean aFlag);

	public abstract boolean isLightWeightPopupEnabled();

	public abstract String getLabel();

	public abstract void setLabel(String label);

	public abstract void addSeparator();

	public abstract void insert(Action a, int index);

	public abstract void insert(java.awt.Component component, int index);

	public abstract void addPopupMenuListener(PopupMenuListener l);

	public abstract void removePopupMenuListener(PopupMenuListener l);

	/**
	 * Lays out the container so that it uses the minimum space
	 * needed to display its contents.
	 */
	public abstract void pack();

	public abstract java.awt.Component getInvoker();

	public abstract void setInvoker(java.awt.Component invoker);

	/**
	 * Sets the invoker and shows the popup at x and y, given in the invoker's coordinate space
	 * rather than the screen's.
	 */
	public abstract void show(java.awt.Component invoker, int x, int y);

	/**
	 * Returns -1 when c is not a child of this menu.
	 */
	public abstract int getComponentIndex(java.awt.Component c);

	public abstract void setPopupSize(Dimension d);

	/**
	 * Fixes the popup size instead of using the preferred size from pack.
	 */
	public abstract void setPopupSize(int width, int height);

	/**
	 * Sets the currently selected component.
	 * @param sel the component to select
	 */
	public abstract void setSelected(java.awt.Component sel);

	public abstract boolean isBorderPainted();

	public abstract void setBorderPainted(boolean b);

	public abstract Insets getMargin();

	/**
	 * Processes a mouse event forwarded by the
	 * <code>MenuSelectionManager</code>.
	 * 
	 * @see MenuSelectionManager
	 */
	public abstract void processMouseEvent(MouseEvent event, MenuElement[] path, MenuSelectionManager manager);

	/**
	 * Processes a key event forwarded by the
	 * <code>MenuSelectionManager</code>.
	 * 
	 * @see MenuSelectionManager
	 */
	public abstract void processKeyEvent(KeyEvent e, MenuElement[] path, MenuSelectionManager manager);

	/**
	 * MenuElement callback; isIncluded tells whether this menu is on the current selection path.
	 */
	public abstract void menuSelectionChanged(boolean isIncluded);

	public abstract MenuElement[] getSubElements();

	/**
	 * Returns the popup itself as the component that paints this menu element.
	 */
	public abstract java.awt.Component getComponent();

	/**
	 * Returns true if the specified mouse event should cause the
	 * popup to be displayed.
	 *
	 * @return true if the mouse event should cause the popup
	 *              to be displayed
	 */
	public abstract boolean isPopupTrigger(MouseEvent e);
}
