package com.cytelin.ui.base;

import com.cytelin.ui.iface.IMandatoryField;
import com.cytelin.ui.iface.IMandatoryList;
import com.cytelin.ui.listeners.IMandatoryListener;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Tracks mandatory fields and tells listeners only when the all-valid state flips, unless forced.
 */
public class VMandatoryList implements IMandatoryList {

	private Vector mandatoryList;
	/**
	 * Starts as true, so an initially invalid list fires on its first check.
	 */
	private boolean oldState = true;
	private Vector listenerList = null;
	
	public VMandatoryList() {
		this.mandatoryList = new Vector();
	}
	
	/* (non-Javadoc)
	 * @see com.cytelin.ui.iface.IMandatoryList#add(com.cytelin.ui.iface.IMandatoryField)
	 */
	public void add(IMandatoryField field) {
		this.mandatoryList.add(field);
	}
	
	/* (non-Javadoc)
	 * @see com.cytelin.ui.iface.IMandatoryList#contains(com.cytelin.ui.iface.IMandatoryField)
	 */
	public boolean contains(IMandatoryField field) {
		return(this.mandatoryList.contains(field));
	}
	
	/* (non-Javadoc)
	 * @see com.cytelin.ui.iface.IMandatoryList#remove(com.cytelin.ui.iface.IMandatoryField)
	 */
	public void remove(IMandatoryField field) {
		this.mandatoryList.remove(field);
	}
	
	/* (non-Javadoc)
	 * @see com.cytelin.ui.iface.IMandatoryList#addMandatoryListener(com.cytelin.ui.listeners.IMandatoryListener)
	 */
	public void addMandatoryListener(IMandatoryListener list) {
		if ( this.listenerList == null ) {
			this.listenerList = new Vector();
		}
		this.listenerList.add(list);
		// A newly added listener gets the current state at once, and so does every earlier
		// listener, without updating oldState.
		this.fireMandatoryChanged(this.allValid());
	}
	
	/* (non-Javadoc)
	 * @see com.cytelin.ui.iface.IMandatoryList#removeMandatoryListener(com.cytelin.ui.listeners.IMandatoryListener)
	 */
	public void removeMandatoryListener(IMandatoryListener list) {
		// Throws NullPointerException if no listener was ever added.
		this.listenerList.remove(list);
	}
	
	public void checkMandatoryList() {
		this.checkMandatoryList(false);
	}
	
	public void checkMandatoryList(boolean forceFire) {
		boolean newState = this.allValid();
		// forceFire resends the state even when unchanged.
		if ( this.oldState != newState || forceFire ) {
			this.oldState = newState;
			if ( this.listenerList != null ) {
				this.fireMandatoryChanged(newState);
			}
		}
	}
	
	/**
	 * Lets callers reset the baseline so the next check fires, or stays silent, as needed.
	 */
	public void setOldState(boolean b) {
		this.oldState = b;
	}
	
	/**
	 * Works out whether there are any mandatory field that
	 * are not in a valid state. Loops round the mandatory
	 * list and asks each mandatory field whether it is 
	 * valid. If found a non-valid mandatory field then
	 * exits the loop.
	 * @return true - if all mandatory fields are valid
	 */
	private boolean allValid() {
		if ( this.findNextInvalid() == null ) {
			return(true);
		}
		return(false);
	}
	
	/**
	 * Returns the first invalid field in insertion order, or null when all are valid or the list
	 * is empty.
	 */
	public IMandatoryField findNextInvalid() {
		Enumeration enu = this.mandatoryList.elements();
		while (enu.hasMoreElements()) {
			IMandatoryField field = (IMandatoryField)enu.nextElement();
			if ( !field.isMandatoryValid() ) {
				return(field);
			}
		}
		return(null);
	}
	
	
	/**
	 * Broadcasts the valid state of all the mandatory fields. 
	 * Fires a mandatoryChanged event to all the registered mandatory listeners.
	 * @param valid whether all mandatory fields are valid
	 */
	private void fireMandatoryChanged(boolean valid) {
		Enumeration enu = this.listenerList.elements();
		while ( enu.hasMoreElements()) {
			IMandatoryListener list = (IMandatoryListener)enu.nextElement();
			list.mandatoryChanged(valid);
		}
	}
	
	/**
	 * Focuses only the first invalid field in insertion order.
	 */
	public void focusInvalidMandatory() {
		boolean found = false;

		Enumeration enu = this.mandatoryList.elements();
		while (!found && enu.hasMoreElements()) {
			IMandatoryField field = (IMandatoryField)enu.nextElement();
			if ( !field.isMandatoryValid() ) {
				field.requestMandatoryFocus();
				found = true;
			}
		}
	}
	
}
