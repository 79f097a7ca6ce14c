/*
 * A selection list that also takes action listeners, added and removed through the two methods
 * here.
 */
package com.cytelin.ui.iface;

import java.awt.event.ActionListener;

/**
 * 
 * IVLookupList Interface.
 * 
 * User Interface Lookup List.
 * 
 */
public interface IVLookupList extends IVSelectionList {

	public void addActionListener(ActionListener pActionListener);

	public void removeActionListener(ActionListener pActionListener);
}
