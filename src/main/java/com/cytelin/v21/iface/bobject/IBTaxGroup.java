/*
 * Declares a tax group with a code, a description, an IBOrgUnit and a BigDecimal percentage. It is
 * loaded by code together with an org unit, so one code is looked up within a given org unit.
 */
package com.cytelin.v21.iface.bobject;

import java.math.BigDecimal;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;

public interface IBTaxGroup extends IBusinessObject
{
    public BigDecimal getId();

    public String getCode();

    public void setCode(String p_value);

    public String getDescription();

    public void setDescription(String p_value);

    public IBOrgUnit getOrgUnit()throws VException;

    public void setOrgUnit(IBOrgUnit p_value);

    public BigDecimal getPercentToTax();

    public void setPercentToTax(BigDecimal percentToTax);

    public boolean load(String code, IBOrgUnit p_OrgUnit) throws VException;

    /**
     * Returns IBusinessObject[], so callers cast the elements before using IBTaxGroup methods.
     */
    public IBusinessObject[] fetchGroupByOrgUnit(IBusinessObject parent, boolean ascending, String[] fieldNames, IBOrgUnit orgUnit)throws VException;
}
