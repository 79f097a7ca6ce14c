/*
 * Declares a designation business object with an id, a name, a description, an owning IBOrgUnit,
 * and creation and modified timestamps. It is loaded by id and fetched by org unit or by name.
 */
package com.cytelin.v21.iface.bobject;

import java.math.BigDecimal;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;
import uk.co.datafit.util.LocalTimestamp;

/*
 * Business object for Designation table.
 *
 */

public interface IBDesignation extends IBusinessObject {
	public void setID(BigDecimal id);
	public BigDecimal getID();
	public void setName(final String name) throws VException;
	public String getName() throws VException;
	public void setDescription(final String description);
	public String getDescription();

	public boolean loadById(final BigDecimal id) throws VException;
	/**
	 * fetchByOrgUnit and fetchByName declare no VException, unlike loadById and the name
	 * accessors.
	 */
	public IBDesignation[] fetchByOrgUnit(IBOrgUnit orgUnit);

	public IBOrgUnit getOrgUnit() throws VException;
	public void setOrgUnit(IBOrgUnit orgUnit) throws VException;
	public LocalTimestamp getCreationDate();
	public void setCreationDate(LocalTimestamp creationDate);
	public LocalTimestamp getModifiedDate();
	public void setModifiedDate(LocalTimestamp modifiedDate);

	public IBDesignation[] fetchByName(String designationName);
}
