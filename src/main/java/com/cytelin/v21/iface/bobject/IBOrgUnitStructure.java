/*
 * Declares a named organisational-unit structure with system, reporting and live flags and
 * LocalDate effective and end dates, loadable by id or name. Fetches return arrays of the same
 * interface, and copyStructure returns another instance through this contract.
 */
package com.cytelin.v21.iface.bobject;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;
import uk.co.datafit.util.LocalDate;

public interface IBOrgUnitStructure extends IBusinessObject {

	boolean loadById(java.math.BigDecimal value) throws VException;

	java.math.BigDecimal getId();

	String getName();
	void setName(String value);

	String getDescription();
	void setDescription(String value);

	int getConstant();

	boolean isSystem();

	/**
	 * setSystem and setReporting take no argument, unlike setLive, so this interface gives no way
	 * to clear either flag.
	 */
	void setSystem();

	boolean isReporting();

	void setReporting();

	boolean isLive();
	void setLive(boolean value);

	LocalDate getEffectiveDate();
	void setEffectiveDate(LocalDate value);

	LocalDate getEndDate();
	void setEndDate(LocalDate value);

	boolean load(String value) throws VException;

	IBOrgUnitStructure[] fetchAll() throws VException;

	/**
	 * Returns an array even though it takes a single id.
	 */
	IBOrgUnitStructure[] fetchById(java.math.BigDecimal constructId) throws VException;

	IBOrgUnitStructure getLiveStructure() throws VException;

	IBOrgUnitStructure[] fetchSystemStructures() throws VException;

	IBOrgUnitStructure[] fetchReportingStructures() throws VException;

	void setCopy(IBOrgUnitStructure orgUnitStructure);

	IBOrgUnitStructure copyStructure() throws VException;
}
