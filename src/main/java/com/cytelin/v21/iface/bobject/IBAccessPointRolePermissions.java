/*
 * Declares the contract for a role and access point permission record. It extends both
 * IBusinessObject and IPermission, so it can be passed wherever an IPermission is expected. The
 * record is keyed by an IBRole and an IBAccessPoint: load takes both, and the fetch methods query
 * by either side. getRoleId and getAccessPointId give BigDecimal ids without the VException that
 * getRole and getAccessPoint declare.
 */
package com.cytelin.v21.iface.bobject;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;

/**
 * Interface to the AccessPointRolePermissions BO.
 * AccessPointRolePermissions defines the allowed functionality that is 
 * available to a role.
 */

public interface IBAccessPointRolePermissions extends IBusinessObject, IPermission {

	public IBRole getRole()
				throws VException;
	public void setRole(IBRole p_role)
				throws VException;
	public IBAccessPoint getAccessPoint()
				throws VException;
	public void setAccessPoint(IBAccessPoint p_accessPoint)
				throws VException;
	public IBusinessObject[] fetchGroupByAccessPoint(IBusinessObject p_order, boolean p_asc, String[] p_fields, IBAccessPoint p_accessPoint)
				throws VException;
	public IBAccessPointRolePermissions[] fetchAllByAccessPoint(IBAccessPoint p_accessPoint)
				throws VException;
	public IBusinessObject[] fetchGroupByRole(IBusinessObject p_order, boolean p_asc, String[] p_fields, IBRole p_role)
				throws VException;
	public boolean load(IBAccessPoint p_accessPoint, IBRole p_role)
				throws VException;
	public IBAccessPointRolePermissions[] fetchAll()
				throws VException;
	public IBAccessPointRolePermissions[] fetchAllByRole(IBRole p_role)
				throws VException;
	public void setNewRecord(boolean p_newRecord);
	public boolean getNewRecord();
	/**
	 * The one finder here that takes an IBAppUser; it pairs the user with an IBAccessPointSet
	 * rather than a single access point.
	 */
	public IBAccessPointRolePermissions[] fetchByAccessPointSetAndAppUser(IBAccessPointSet p_accessPointSet, IBAppUser p_appUser)
				throws VException;
	public java.math.BigDecimal getRoleId();
	public java.math.BigDecimal getAccessPointId();
}
