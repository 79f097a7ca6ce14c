/*
 * Declares the per-user, per-org-unit permission record. It extends IPermission, so it can be
 * passed where an IPermission is expected. It joins an IBAppUser to an IBOrgUnit and carries
 * default, block and cascade flags. load takes the pair, grouped fetches query by either side, and
 * fetchDefaults returns an array for one user. getOrgUnitCode and getOrgUnitName give String
 * values but still declare VException.
 */
package com.cytelin.v21.iface.bobject;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;

/**
 * Interface to the AppUserOrgUnitPermissions BO.
 * AppUserOrgUnitPermissions defines permissions to the personal function area
 * and module status for each organisational unit a person works in
 */

public interface IBAppUserOrgUnitPermissions extends IBusinessObject, IPermission {

	public String getOrgUnitCode()
				throws VException;
	public String getOrgUnitName()
				throws VException;
	public IBOrgUnit getOrgUnit()
				throws VException;
	public void setOrgUnit(IBOrgUnit p_orgUnit)
				throws VException;
	public IBAppUser getAppUser()
				throws VException;
	public void setAppUser(IBAppUser p_appUser)
				throws VException;
	public boolean getDefault();
	public void setDefault(boolean p_default);
	public boolean getBlock();
	public void setBlock(boolean p_block);
	public boolean getCascade();
	public void setCascade(boolean p_cascade);
	/**
	 * Takes a user and returns a boolean, separate from fetchDefaults, which returns the records
	 * themselves.
	 */
	public boolean checkAppUserDefault(IBAppUser p_appUser)
				throws VException;
	public IBusinessObject[] fetchGroupByAppUser(IBusinessObject p_order, boolean p_asc, String[] p_fields, IBAppUser p_appUser)
				throws VException;
	public IBusinessObject[] fetchGroupByOrgUnit(IBusinessObject p_order, boolean p_asc, String[] p_fields, IBOrgUnit p_orgUnit)
				throws VException;
	public IBAppUserOrgUnitPermissions[] fetchDefaults(IBAppUser p_appUser)
				throws VException;
	public boolean load(IBAppUser p_appUser, IBOrgUnit p_orgUnit)
				throws VException;
	public IBAppUserOrgUnitPermissions[] fetchAll()
				throws VException;
}
