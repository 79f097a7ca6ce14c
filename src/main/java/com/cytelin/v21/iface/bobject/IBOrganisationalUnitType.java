/*
 * Declares a unit type with a name and an int constant, loadable by name, id or constant. It
 * offers four boolean tests for the company, outlet, warehouse and system-client kinds.
 */
package com.cytelin.v21.iface.bobject;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;

public interface IBOrganisationalUnitType extends IBusinessObject {

	java.math.BigDecimal getId();

	String getName();
	void setName(String value);

	int getConstant();
	void setConstant(int value);

	boolean isCompany();

	boolean isOutlet();

	boolean isWarehouse();

	boolean isSystemClient();

	boolean load(String value) throws VException;

	boolean loadById(java.math.BigDecimal value) throws VException;

	IBOrganisationalUnitType[] fetchAll() throws VException;

	boolean loadByConst(int value) throws VException;
}
