/*
 * Declares a role with a code, name, audit level, POS access level, discount percentage, refund
 * limit, and created and amended timestamps. App users are linked through addAppUser and
 * removeAppUser, and a link is tested with isUserLinked. A role can be flagged as a template;
 * templates are listed by fetchTemplates, and useTemplate takes one as its argument.
 */
package com.cytelin.v21.iface.bobject;

import java.math.BigDecimal;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface.ICurrency;
import uk.co.datafit.system.iface2.IBusinessObject;

public interface IBRole extends IBusinessObject {

    public BigDecimal getId();
	/**
	 * setIdZero is the only way to change the id through this interface; there is no general
	 * setId.
	 */
	public void setIdZero();
    
    public String getCode();
    public void setCode(String code);
    
    public String getName();
    public void setName(String name);
    
    public int getAuditLevel();
    public void setAuditLevel(int auditLevel);
    
    public boolean isTemplate();
    public void setTemplate(boolean template);
    
    /**
     * The original template is kept as a String, not as an IBRole reference.
     */
    public String getOriginalTemplate();
    public void setOriginalTemplate(String originalTemplate);
    
    public uk.co.datafit.util.LocalTimestamp getCreated();
    public void setCreated(uk.co.datafit.util.LocalTimestamp created);
    
    public uk.co.datafit.util.LocalTimestamp getAmended();
    public void setAmended(uk.co.datafit.util.LocalTimestamp amended);
    
	public void setAccountable(boolean accountable);
	public boolean isAccountable();

	public void setPosAccessLevel(int level);
	public int getPosAccessLevel();

	public BigDecimal getDiscountPercentage();
	public void setDiscountPercentage(BigDecimal discountPercentage);
	
	/**
	 * The refund limit is exposed twice: as a plain ICurrency amount here, and below as an
	 * IBCurrency business object whose accessors declare VException.
	 */
	public ICurrency getRefundLimit();
	public void setRefundLimit(ICurrency refundLimit);

	public IBCurrency getRefundLimitCurrency() throws VException;
	public void setRefundLimitCurrency(IBCurrency currency) throws VException;
    
    public void addAppUser(IBAppUser value) throws VException;
    public void removeAppUser(IBAppUser value) throws VException;
    
	public IBAppUser[] obtainAppUsers() throws VException;
	/**
	 * Both group variants take a group, an includeChildren flag and a string filter array, and the
	 * remaining-users variant also takes objects to exclude. They return generic IBusinessObject
	 * arrays, unlike obtainAppUsers.
	 */
	public IBusinessObject[] obtainGroupAppUsers(IBusinessObject group, boolean includeChildren, String[] filter) throws VException;
	public IBusinessObject[] obtainGroupRemainingAppUsers(IBusinessObject group, boolean includeChildren, String[] filter, IBusinessObject[] exclusions) throws VException;
	
	public boolean isUserLinked(IBAppUser user) throws VException;
	
	public IBRole[] fetchTemplates() throws VException;
	
	public void useTemplate(IBRole template) throws VException;
    
    public boolean load(java.lang.String code) throws VException;
    
    public boolean loadById(java.math.BigDecimal id) throws VException;
    public IBRole[] fetchAll() throws VException;
    
}
