package com.cytelin.ui.iface;

/**
 * 
 * An implementation of a radio button -- an item that can be selected or
 * deselected, and which displays its state to the user. Used with
 * a {@link javax.swing.ButtonGroup} object to create a group of buttons in
 * which only one button at a time can be selected. (Create a
 * <code>ButtonGroup</code> object and
 * use its <code>add</code> method to include the
 * <code>JRadioButton</code> objects in the group.)
 * 
 */
public interface IJRadioButton extends IJToggleButton {
}
