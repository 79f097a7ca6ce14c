package com.cytelin.ui.iface;

import com.cytelin.ui.listeners.IMandatoryListener;

/*
 * An interface for the mandatory list.
 */

public interface IMandatoryList
{
	/*
	 * Adds the given mandatory field to the list.
	 */
	
	public void add(IMandatoryField mandatoryField);
	
	/*
	 * Checks if the list contains the given mandatory field.
	 * Returns true if it is in the list; false otherwise.
	 */
	
	public boolean contains(IMandatoryField mandatoryField);
	
	/*
	 * Removes the given mandatory field from the list.
	 */
	
	public void remove(IMandatoryField mandatoryField);
	
	/*
	 * Adds a mandatory listener, informed of any change in
	 * state of the list.
	 */
	
	public void addMandatoryListener(IMandatoryListener mandatoryListener);
	
	/*
	 * Removes the given mandatory listener from the list.
	 */
	
	public void removeMandatoryListener(IMandatoryListener mandatoryListener);

	/*
	 * Checks that every mandatory field in the list has a valid
	 * value.
	 */
	
	public void checkMandatoryList();
	
	/*
	 * Checks all the mandatory fields and forces field listeners
	 * to revalidate state.
	 */
	
	public void checkMandatoryList(boolean force);
	
	/*
	 * Sets the "old" state of the mandatory list.
	 */
	
	public void setOldState(boolean oldState);
	
	/*
	 * Gives the focus to an invalid mandatory field.
	 */
	
	public void focusInvalidMandatory();
	
	/*
	 * Returns the next invalid mandatory field.
	 */
	
	public IMandatoryField findNextInvalid();
}
