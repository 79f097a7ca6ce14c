/*
 * Declares a person record with name parts, employee details, dates, an address and an app user. A
 * person is loadable by id or employee code and searchable by surname, forename and employee code.
 * Loyalty cards and designation links are attached and detached through add and remove methods
 * rather than setters.
 */
package com.cytelin.v21.iface.bobject;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;
import uk.co.datafit.util.LocalDate;
import uk.co.datafit.util.LocalTimestamp;

public interface IBPerson extends IBusinessObject {

	java.math.BigDecimal getId();

	String getKnownAs();
	void setKnownAs(String value);

	String getSurname();
	void setSurname(String value);

	String getForename();
	void setForename(String value);

	String getTitle();
	void setTitle(String value);

	String getInitials();
	void setInitials(String value);

	/**
	 * Creation time has a getter only.
	 */
	LocalTimestamp getDateCreated();

	void setEmployeeCode(String value);
	String getEmployeeCode();

	void setDateJoined(LocalDate value);
	LocalDate getDateJoined();

	LocalDate getDateLeft();
	void setDateLeft(LocalDate value);

	/**
	 * The employee flag uses an is-getter, while the other booleans in these interfaces mostly use
	 * get.
	 */
	boolean isEmployee();

	void setEmployee(boolean value);

	LocalDate getDateOfBirth();
	void setDateOfBirth(LocalDate value);

	boolean loadById(java.math.BigDecimal value) throws VException;

	boolean loadByEmployeeCode(String employeeCode) throws VException;

	IBAddress getAddress() throws VException;
	void setAddress(IBAddress value) throws VException;

	/**
	 * The getter declares VException; the setter does not.
	 */
	IBAppUser getAppUser() throws VException;

	void setAppUser(IBAppUser value);
	IBPerson[] fetchBySearchCriteria(String surname, String forename, String employeeCode) throws VException;

	void addLoyalty(IBLoyaltyCard loyaltyCard);

	/**
	 * Only removeLoyalty declares VException; addLoyalty, addDesignation and removeDesignation do
	 * not.
	 */
	void removeLoyalty(IBLoyaltyCard loyaltyCard) throws VException;

	void addDesignation(IBPersonDesigLink designation);

	void removeDesignation(IBPersonDesigLink designation);

	IBPerson[] fetchAll() throws VException;
}
