/*
 * Declares the javax.swing.JTabbedPane tab operations on top of IComponent rather than
 * IJComponent. It covers adding, inserting and removing tabs, and reading and changing each tab's
 * title, icon, tooltip, colours, enabled state and component. Selection runs through a
 * SingleSelectionModel whose changes reach the ChangeListeners. Tabs are addressed by zero-based
 * index, and the indexOf methods map a title, icon or component back to that index.
 */
package com.cytelin.ui.iface;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.SingleSelectionModel;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.TabbedPaneUI;

public interface IJTabbedPane extends IComponent {

	public abstract void setUI(TabbedPaneUI ui);


	/**
	 * Listeners are notified when the selected index held by the model changes.
	 */
	public abstract void addChangeListener(ChangeListener l);


	public abstract void removeChangeListener(ChangeListener l);

	public abstract SingleSelectionModel getModel();


	public abstract void setModel(SingleSelectionModel model);


	public abstract int getTabPlacement();

	/**
	 * tabPlacement is one of the SwingConstants values TOP, BOTTOM, LEFT or RIGHT.
	 */
	public abstract void setTabPlacement(int tabPlacement);

	/**
	 * Returns -1 when no tab is selected.
	 */
	public abstract int getSelectedIndex();

	public abstract void setSelectedIndex(int index);


	public abstract java.awt.Component getSelectedComponent();

	public abstract void setSelectedComponent(java.awt.Component c);

	/**
	 * index is the position the new tab takes, whereas the addTab overloads append at
	 * getTabCount().
	 */
	public abstract void insertTab(String title, Icon icon, java.awt.Component component, String tip, int index);

	public abstract void addTab(String title, Icon icon, java.awt.Component component, String tip);

	public abstract void addTab(String title, Icon icon, java.awt.Component component);

	public abstract void addTab(String title, java.awt.Component component);

	public abstract void removeTabAt(int index);

	public abstract int getTabCount();

	/**
	 * Counts the rows (or columns, for side placement) that the tabs occupy once they wrap.
	 */
	public abstract int getTabRunCount();

	public abstract String getTitleAt(int index);

	public abstract Icon getIconAt(int index);

	public abstract Icon getDisabledIconAt(int index);

	public abstract String getToolTipTextAt(int index);

	public abstract Color getBackgroundAt(int index);

	public abstract Color getForegroundAt(int index);


	public abstract boolean isEnabledAt(int index);

	public abstract java.awt.Component getComponentAt(int index);

	public abstract Rectangle getBoundsAt(int index);

	public abstract void setTitleAt(int index, String title);


	public abstract void setIconAt(int index, Icon icon);


	public abstract void setDisabledIconAt(int index, Icon disabledIcon);


	public abstract void setToolTipTextAt(int index, String toolTipText);

	public abstract void setBackgroundAt(int index, Color background);

	public abstract void setForegroundAt(int index, Color foreground);


	public abstract void setEnabledAt(int index, boolean enabled);


	public abstract void setComponentAt(int i, java.awt.Component c);

	/**
	 * Each indexOf method returns -1 when no tab matches.
	 */
	public abstract int indexOfTab(String title);


	public abstract int indexOfTab(Icon icon);


	public abstract int indexOfComponent(java.awt.Component c);

	public abstract String getToolTipText(MouseEvent event);
}
