/*
 * Declares the contract for an application user account linked to an IBPerson. It carries login
 * name, password, audit level, language, home, preferred and country settings, limits and session
 * flags. Related sets are managed through obtain, add and remove pairs for roles and org units,
 * and through a list of IBMenu favourites that can also be moved by position. Permissions are held
 * per IBOrgUnit through getPermission and setPermission. Most linked-object getters and setters
 * declare VException, while the plain fields do not.
 */
package com.cytelin.v21.iface.bobject;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface.ICurrency;
import uk.co.datafit.system.iface2.IBusinessObject;
import uk.co.datafit.util.LocalTimestamp;

/**
 * Interface to the AppUser BO.
 * AppUser represents a register of users of the application
 */

public interface IBAppUser extends IBusinessObject {

	public java.math.BigDecimal getId();
	public IBPerson getPerson()
				throws VException;
	public void setPerson(IBPerson p_person)
				throws VException;
	public String getPassword();
	public void setPassword(String p_password);
	public String getLoginName();
	public void setLoginName(String p_loginName);
	public LocalTimestamp getDateCreated();
	public void setDateCreated(LocalTimestamp p_dateCreated);
	public LocalTimestamp getDateAmended();
	public void setDateAmended(LocalTimestamp p_dateAmended);
	public int getAuditLevel();
	public void setAuditLevel(int p_auditLevel);
	public IBLanguageCode getUserLanguage()
				throws VException;
	public void setUserLanguage(IBLanguageCode p_userLanguage)
				throws VException;
	public IBOrgUnit getHomeOrgUnit()
				throws VException;
	public void setHomeOrgUnit(IBOrgUnit p_homeOrgUnit)
				throws VException;
	public boolean getSuspended();
	public void setSuspended(boolean p_suspended);
	public boolean getAskOrgUnit();
	public void setAskOrgUnit(boolean p_askOrgUnit);
	public boolean isLogOffForced();
	public void setLogOffForced(boolean p_force);
	public boolean isForceChangePassword();
	public void setForceChangePassword(boolean p_force);
	/**
	 * Refund limit and approval value are ICurrency amounts, while discount limit is a plain
	 * double and approval currency is a separate IBCurrency object.
	 */
	public ICurrency getRefundLimit();
	public void setRefundLimit(ICurrency p_refundLimit);
	public double getDiscountLimit();
	public void setDiscountLimit(double p_discountLimit);
	public ICurrency getApprovalValue();
	public void setApprovalValue(ICurrency p_approvalValue);
	public IBGeographicalRegion getCountry()
				throws VException;
	public void setCountry(IBGeographicalRegion p_geographicalRegion)
				throws VException;
	public IBCurrency getApprovalCurrency()
				throws VException;
	public void setApprovalCurrency(IBCurrency p_approvalCurrency)
				throws VException;
	public IBMenu getInitialMenu()
				throws VException;
	public void setInitialMenu(IBMenu p_initialMenu)
				throws VException;
	public IBMenu[] obtainFavourites()
				throws VException;
	public void addFavourite(IBMenu p_favourite)
				throws VException;
	public void deleteFavourite(IBMenu p_favourite)
				throws VException;
	/**
	 * Takes an int position alongside the menu entry; obtainFavourites returns the favourites as
	 * an array.
	 */
	public void moveFavourite(IBMenu p_favourite, int position)
				throws VException;
	/**
	 * fetchDefaultOrgUnit has no setter, unlike getPreferredOrgUnit and getHomeOrgUnit, which both
	 * have setters.
	 */
	public IBOrgUnit fetchDefaultOrgUnit()
				throws VException;
	public IBOrgUnit getPreferredOrgUnit()
				throws VException;
	public void setPreferredOrgUnit(IBOrgUnit p_preferredOrgUnit)
				throws VException;
	public boolean getLoggedOn();
	public void setLoggedOn(boolean p_loggedOn);
	public IBRole[] obtainRoles()
				throws VException;
	public IBusinessObject[] obtainGroupRoles(IBusinessObject p_order, boolean p_asc, String[] p_fields)
				throws VException;
	/**
	 * Takes an array of roles along with the ordering object, direction flag and field list, and
	 * returns generic IBusinessObject entries rather than IBRole values.
	 */
	public IBusinessObject[] obtainGroupRemainingRoles(IBusinessObject p_order, boolean p_asc, String[] p_fields, IBusinessObject[] roles)
				throws VException;
	public void addRole(IBRole p_role)
				throws VException;
	public void removeRole(IBRole p_role)
				throws VException;
	public IBOrgUnit[] obtainOrgUnits()
				throws VException;
	public void addOrgUnit(IBOrgUnit p_orgUnit)
				throws VException;
	public void removeOrgUnit(IBOrgUnit p_orgUnit)
				throws VException;
	public IPermission getPermission(IBOrgUnit p_orgUnit)
				throws VException;
	public void setPermission(IBOrgUnit p_orgUnit, IPermission p_permission)
				throws VException;
	public boolean loadById(java.math.BigDecimal p_id)
				throws VException;
	public boolean loadByPersonId(java.math.BigDecimal p_personId)
				throws VException;
	public boolean load(String p_loginName)
				throws VException;
	/**
	 * checkPassword takes a String and returns nothing, so its outcome can only reach the caller
	 * through VException. It sits beside two separate password properties: getPassword and
	 * setPassword, and setNewPassword and getNewPassword.
	 */
	public void checkPassword(String p_password)
				throws VException;
	public boolean validateUser()
				throws VException;
	public void setNewPassword(String p_password);
	public String getNewPassword();
}
