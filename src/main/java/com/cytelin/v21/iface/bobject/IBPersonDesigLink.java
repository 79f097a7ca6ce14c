/*
 * Declares a link between a person and a designation with a primary flag. It provides explicit
 * persistence calls for insert, update, post, delete, destroy and deleteAll, plus a boolean
 * reload.
 */
package com.cytelin.v21.iface.bobject;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;

public interface IBPersonDesigLink extends IBusinessObject {

	public java.math.BigDecimal getId();

	void clear();

	boolean loadById(java.math.BigDecimal value) throws VException;

	void delete() throws VException;

	void destroy() throws VException;

	void post() throws VException;

	void insert() throws VException;

	void deleteAll() throws VException;

	void update() throws VException;

	IBPersonDesigLink[] fetchAll() throws VException;

	/**
	 * Takes a BigDecimal person id, whereas setPerson takes an IBPerson object.
	 */
	IBPersonDesigLink[] fetchAllByPersonId(java.math.BigDecimal personId) throws VException;

	IBDesignation getDesignation() throws VException;

	void setDesignation(IBDesignation value);

	/**
	 * The getter declares VException while setPrimary does not.
	 */
	boolean getPrimary() throws VException;

	void setPrimary(boolean value);

	boolean reload() throws VException;

	void setPerson(IBPerson person);

	IBPerson getPerson() throws VException;
}
