/*
 * Declares the contract for a named group of access points, with a description and with created
 * and modified LocalTimestamp fields that have setters. Members are read through fetchAccessPoints
 * and changed through addAccessPoint and removeAccessPoint, each of which declares VException.
 * loadByAccessPointKey loads a set from a String key, alongside load by name and loadById.
 */
package com.cytelin.v21.iface.bobject;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;
import uk.co.datafit.util.LocalTimestamp;

/**
 * Interface to the AccessPointSet BO.
 * A collection of related AccessPoints
 */

public interface IBAccessPointSet extends IBusinessObject {

	public java.math.BigDecimal getId();
	public String getName();
	public void setName(String p_name);
	public String getDescription();
	public void setDescription(String p_description);
	public LocalTimestamp getModified();
	public void setModified(LocalTimestamp p_modified);
	public LocalTimestamp getCreated();
	public void setCreated(LocalTimestamp p_created);
	public IBAccessPoint[] fetchAccessPoints()
				throws VException;
	public boolean loadByAccessPointKey(String p_accessPointKey)
				throws VException;
	public boolean loadById(java.math.BigDecimal p_id)
				throws VException;
	public boolean load(String p_name)
				throws VException;
	public IBAccessPointSet[] fetchAll()
				throws VException;
	public void addAccessPoint(IBAccessPoint p_accessPoint)
				throws VException;
	public void removeAccessPoint(IBAccessPoint p_accessPoint)
				throws VException;
}
