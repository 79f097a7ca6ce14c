/*
 * Declares the contract for a business use, a named upper-level grouping of access points.
 * fetchAccessPoints reads them, and addAccessPoint and removeAccessPoint change them. Name,
 * description and the created and modified timestamps are plain properties. loadById, load by name
 * and fetchAll provide the lookups.
 */
package com.cytelin.v21.iface.bobject;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;
import uk.co.datafit.util.LocalTimestamp;

/**
 * Interface to the BusinessUse BO.
 * BusinessUse, an upper level collector for a distinct business use such as V21
 * Application
 */

public interface IBBusinessUse extends IBusinessObject {

	public java.math.BigDecimal getId();
	public String getName();
	public void setName(String name);
	public String getDescription();
	public void setDescription(String p_description);
	public LocalTimestamp getCreatedDate();
	public void setCreatedDate(LocalTimestamp p_createdDate);
	public LocalTimestamp getModifiedDate();
	public void setModifiedDate(LocalTimestamp p_modifiedDate);
	public IBAccessPoint[] fetchAccessPoints()
				throws VException;
	public boolean loadById(java.math.BigDecimal p_id)
				throws VException;
	public boolean load(String p_name)
				throws VException;
	public IBBusinessUse[] fetchAll()
				throws VException;
	/**
	 * Mirrors the membership methods of IBAccessPointSet, while IBAccessPoint itself also holds a
	 * setBusinessUse link.
	 */
	public void addAccessPoint(IBAccessPoint p_accessPoint)
				throws VException;
	public void removeAccessPoint(IBAccessPoint p_accessPoint)
				throws VException;
}
