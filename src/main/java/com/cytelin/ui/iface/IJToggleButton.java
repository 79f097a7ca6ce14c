package com.cytelin.ui.iface;

/**
 * The JToggleButton class make it easy to create buttons that look kind of
 * square and present themselves as being "pushed in" when their state is
 * "on", and "popped out" when their state is off. Use the isSelected() and
 * setSelected() methods to query and set the state of the toggle button. Other
 * uses of JToggleButton include radio buttons and check boxes, which typically
 * look different and have different behavior. A group of radio buttons or check
 * boxes can be managed together using ButtonGroups to get the right behavior.
 *
 */
public interface IJToggleButton extends IAbstractButton {
}
