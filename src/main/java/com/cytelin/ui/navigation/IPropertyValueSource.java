package com.cytelin.ui.navigation;

import java.beans.PropertyChangeListener;

/**
 * IPropertyValueSource, the source of property values referenced by cells.
 */
public interface IPropertyValueSource {

	/**
	 * Add a property change listener.
	 * <p/>
	 * A listener in the cell will watch for any property by that name which changes which will then
	 * call the cell to update its enabled/disabled state.
	 * @param action  the name of the action to listen for in a cell.
	 * @param cell    the cell to notify of any change.
	 */
	public void addPropertyChangeListener(String action, PropertyChangeListener cell);

	/**
	 * Remove a property change listener.
	 * @param action  the name of the action to remove property listener on in a cell.
	 * @param cell    the cell to notify of any change.
	 */
	public void removePropertyChangeListener(String action, PropertyChangeListener cell);

	/**
	 * Retrieve a named property value.
	 * @param action  the name of the action required.
	 * @return returns null if the property is not loaded or does not exist.
	 */
	public Object getDataValue(String action);

	/**
	 * Examine a named property to see if it matches an enabled value.
	 * @param userVal   a User property value expected for the provided name.
	 * @param action    the name of the action required to test.
	 * @return returns true if enabled tests returns a match, false otherwise.
	 */
	public boolean getEnabledDataValue(String action, Object userVal);

}
