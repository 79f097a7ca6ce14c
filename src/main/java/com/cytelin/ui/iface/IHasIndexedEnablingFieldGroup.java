package com.cytelin.ui.iface;

import com.cytelin.ui.listeners.IEmptyTextListener;

/**
 * Defines a component with an arbitrary number of indexed groups of
 * enabling fields.
 */
public interface IHasIndexedEnablingFieldGroup {

	/**
	 * Sets the enabling fields for the given index.
	 * @param enablingFieldIndex
	 * @param enablingFields
	 */
	public abstract void setEnablingFields(int enablingFieldIndex, String enablingFields);

	/**
	 * Returns the enabling fields for the given index.
	 * @param i
	 */
	public abstract String getEnablingFields(int i);

	/**
	 * Returns the empty text listener for the enabling fields at the given index.
	 * @param index
	 */
	public abstract IEmptyTextListener getEnablingEmptyTextListener(int index);

	/**
	 * Sets the panel this component works with.
	 * @param field com.cytelin.ui.iface.IVPanel
	 */
	public abstract void setPanel(IVPanel field);

	/**
	 * Sets the group object held at index i, alongside the string form set through
	 * setEnablingFields.
	 */
	public void setEnablingFieldGroup(int i, IEnablingFieldGroup enablingfields);

	/**
	 * Returns the group object at index i; getNumIndexes gives how many indexes are set up when
	 * iterating over all of them.
	 */
	public IEnablingFieldGroup getEnablingFieldGroup(int i);

	/**
	 * 
	 * @return the number of Indexes setup for setEnablingFields.
	 */
	public abstract int getNumIndexes();

	/**
	 * Sets whether all enabling fields at the given index are required.
	 * @param index
	 * @param required
	 */
	public abstract void setAllEnablingFieldsRequired(int index, boolean required);

	/**
	 * Returns whether all enabling fields at the given index are required.
	 * @return boolean
	 * @param index
	 */
	public abstract boolean getAllEnablingFieldsRequired(int index);
}
