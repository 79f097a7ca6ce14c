/*
 * Declares a read-only view of a person-to-org-unit link with a sales person code and no setters.
 * Records come from loadByPersonOrgUnit or the fetch methods, the latter keyed by org unit.
 */
package com.cytelin.v21.iface.bobject;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;

public interface IBPersonOrgUnitLink extends IBusinessObject {

	public String getSalesPersonCode();
	public IBOrgUnit getOrgUnit();
	public IBPerson getPerson();

	boolean loadByPersonOrgUnit(IBPerson person, IBOrgUnit orgUnit) throws VException;

	IBPersonOrgUnitLink[] fetchAll() throws VException;

	IBPersonOrgUnitLink[] fetchByOrgUnit(IBOrgUnit orgUnit) throws VException;

	IBPersonOrgUnitLink[] fetchOperatorsByOrgUnit(IBOrgUnit orgUnit) throws VException;
}
