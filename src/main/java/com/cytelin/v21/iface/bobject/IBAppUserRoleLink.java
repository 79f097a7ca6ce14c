/*
 * Declares the link record between an IBAppUser and an IBRole, with a training mode flag on each
 * link. Both sides have getters and setters that declare VException, and load takes the pair. The
 * fetch methods query by user or by role: fetchAllByAppUser returns generic IBusinessObject
 * entries, while fetchByRole returns typed links.
 */
package com.cytelin.v21.iface.bobject;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;

/**
 * Interface to the AppUserRoleLink BO.
 * AppUserRoleLink defines roles for the user login 
 */

public interface IBAppUserRoleLink extends IBusinessObject {

	public IBAppUser getAppUser()
				throws VException;
	public void setAppUser(IBAppUser p_appUser)
				throws VException;
	public IBRole getRole()
				throws VException;
	public void setRole(IBRole p_role)
				throws VException;
	public boolean isTrainingMode();
	public void setTrainingMode(boolean p_trainingMode);
	public IBusinessObject[] fetchGroupByAppUser(IBusinessObject p_order, boolean p_asc, String[] p_fields, IBAppUser p_appUser)
				throws VException;
	public IBusinessObject[] fetchGroupByRole(IBusinessObject p_order, boolean p_asc, String[] p_fields, IBRole p_role)
				throws VException;
	public IBusinessObject[] fetchAllByAppUser(IBAppUser p_appUser)
				throws VException;
	public boolean load(IBAppUser p_appUser, IBRole p_role)
				throws VException;
	public IBAppUserRoleLink[] fetchByRole(IBRole p_role)
				throws VException;
}
