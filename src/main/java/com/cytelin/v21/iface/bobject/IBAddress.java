/*
 * Declares the contract for an address attached to any IBusinessObject owner, classified by an
 * IBAddressType and an IBAddressSubType. It carries five address lines, a post code, several
 * contact numbers, email, URL, a preferred flag and months at the address. Lookups take the same
 * type, subtype and owner triple: fetchAddresses returns an array, while getPreferredAddress and
 * load each return a single IBAddress rather than a boolean.
 */
package com.cytelin.v21.iface.bobject;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;

/**
 * Interface to the Address BO.
 */

public interface IBAddress extends IBusinessObject {

	public java.math.BigDecimal getId();
	public String getUrl();
	public void setUrl(String p_url);
	public IBAddressSubType getAddressSubType()
				throws VException;
	public void setAddressSubType(IBAddressSubType p_addressSubType);
	public String getTelex();
	public void setTelex(String p_telex);
	public String getMobilePhone();
	public void setMobilePhone(String p_mobilePhone);
	public IBAddressType getAddressType()
				throws VException;
	public void setAddressType(IBAddressType p_addressType);
	public String getFax();
	public void setFax(String p_fax);
	public String getPostCode();
	public void setPostCode(String p_postCode);
	public String getTelephone();
	public void setTelephone(String p_telephone);
	/**
	 * Owner is typed as the base IBusinessObject, so one address contract serves whatever business
	 * object the caller passes.
	 */
	public IBusinessObject getOwner()
				throws VException;
	public void setOwner(IBusinessObject p_owner);
	public String getPager();
	public void setPager(String p_pager);
	public String getEmail();
	public void setEmail(String p_email);
	public String getAddressLine5();
	public void setAddressLine5(String p_addressLine5);
	public String getAddressLine4();
	public void setAddressLine4(String p_addressLine4);
	public String getAddressLine3();
	public void setAddressLine3(String p_addressLine3);
	public String getAddressLine2();
	public void setAddressLine2(String p_addressLine2);
	public String getAddressLine1();
	public void setAddressLine1(String p_addressLine1);
	public boolean isPreferred();
	public void setPreferred(boolean p_preferred);
	public int getMonthsAtAddress();
	public void setMonthsAtAddress(int p_monthsAtAddress);
	public boolean loadById(java.math.BigDecimal p_id)
				throws VException;
	public IBAddress[] fetchAddresses(IBAddressType p_addressType, IBAddressSubType p_addressSubType, IBusinessObject p_businessObject)
				throws VException;
	public IBAddress getPreferredAddress(IBAddressType p_addressType, IBAddressSubType p_addressSubType, IBusinessObject p_businessObject)
				throws VException;
	/**
	 * Unlike loadById, this load returns an IBAddress rather than a boolean, so the caller works
	 * with the returned object.
	 */
	public IBAddress load(IBAddressType p_addressType, IBAddressSubType p_addressSubType, IBusinessObject p_businessObject)
				throws VException;
	public boolean isEmpty();
}
