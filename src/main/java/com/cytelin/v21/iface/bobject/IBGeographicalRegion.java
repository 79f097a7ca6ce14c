/*
 * A geographical region with a code, name, description, flag and thumbnail URLs, and a postcode
 * mask. It is typed by IBGeographicalRegionType and placed in a hierarchy through getParent,
 * setParent and obtainChildren. It refers to a default language and a default currency, and keeps
 * two sets, currencies and members. Each set is changed with add and remove and read with obtain
 * methods. The obtainGroup methods take a group object, a descending flag and field names, and the
 * Remaining variants add an exclude array. Lookups go by id, code, region with code, name or type.
 */
package com.cytelin.v21.iface.bobject;

import java.math.BigDecimal;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;

public interface  IBGeographicalRegion extends IBusinessObject
{
	public BigDecimal getId();

	public String getCode();
	public void setCode(String value);

	/**
	 * The setters that take other business objects are declared to throw VException. The plain
	 * string setters are not.
	 */
	public void setGeographicalRegionType(IBGeographicalRegionType value) throws VException;
	public IBGeographicalRegionType getGeographicalRegionType() throws VException;

	public String getName();
	public void setName(String value);

	public String getDescription();
	public void setDescription(String value);

        public String getFlagThumbnailUrl();
        public void setFlagThumbnailUrl(String value);

        public void setFlagUrl(String value);
        public String getFlagUrl();

	public void setDefaultLanguage(IBLanguageCode value) throws VException;
	public IBLanguageCode getDefaultLanguage() throws VException;

	public String getPostcodeMask();
	public void setPostcodeMask(String value);

	public IBGeographicalRegion getParent() throws VException;
	public void setParent(IBGeographicalRegion value) throws VException;

	public IBGeographicalRegion[] obtainChildren() throws VException;
	
	public void setDefaultCurrency(IBCurrency value) throws VException;
	public IBCurrency getDefaultCurrency() throws VException ;
	public void addCurrency(IBCurrency value) throws VException;
	public void removeCurrency(IBCurrency value) throws VException;
	public IBCurrency[] obtainCurrencies() throws VException;
	public IBusinessObject[] obtainGroupCurrencies(IBusinessObject value, boolean descending, String[] fieldNames) throws VException;
	/**
	 * Takes the same arguments as obtainGroupCurrencies, plus an array of objects to exclude.
	 */
	public IBusinessObject[] obtainGroupRemainingCurrencies (IBusinessObject value, boolean descending, String[] fieldNames, IBusinessObject[] exclude) throws VException;
	
	public void addMember(IBMember value) throws VException;
	public void removeMember(IBMember value) throws VException;
	public IBMember[] obtainMembers() throws VException;
	public boolean containsMember(IBMember value) throws VException;
	public IBusinessObject[] obtainGroupMembers(IBusinessObject value, boolean descending, String[] fieldNames) throws VException;
	public IBusinessObject[] obtainGroupRemainingMembers (IBusinessObject value, boolean descending, String[] fieldNames, IBusinessObject[] exclude) throws VException;


	/**
	 * Takes a filter string and a region type, in addition to the group, descending flag and field
	 * names that the obtainGroup methods use.
	 */
	public IBusinessObject[] fetchGroup(IBusinessObject value, boolean descending, String[] fieldNames, String filterValue, IBGeographicalRegionType regionType) throws VException;

	public boolean loadById(BigDecimal value) throws VException;
	/**
	 * This overload takes a region as well as a code; load(String) further down takes the code
	 * alone.
	 */
	public boolean load(IBGeographicalRegion value, String code) throws VException;
	public IBGeographicalRegion[] fetchByType(IBGeographicalRegionType value) throws VException;
        public IBGeographicalRegion[] fetchByTypeCode(IBGeographicalRegionType value,String code) throws VException;

	public boolean load(String code) throws VException;
	public boolean loadByName(String value) throws VException;
}
