/*
 * Declares a department totals row identified by company and org unit strings, an
 * IBOrganisationalUnitType, a trading date and a department code. It carries ICurrency sales and
 * refund values with BigDecimal counts. Rows are written with post, removed with delete, loaded by
 * id, and read for one date or for a date range.
 */
package com.cytelin.v21.iface.bobject;

import java.math.BigDecimal;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface.ICurrency;
import uk.co.datafit.system.iface2.IBusinessObject;
import uk.co.datafit.util.LocalDate;

public interface IBTotalDepartmentSales extends IBusinessObject
{
    public BigDecimal getId();

    public String getCompanyOrgUnit()
    throws VException;

    public void setCompanyOrgUnit(String p_CompanyOrgUnit);

    public String getOrgUnit()
    throws VException;

    public void setOrgUnit(String p_OrgUnit);

    public IBOrganisationalUnitType getOrgUnitType()
    throws VException;

    public void setOrgUnitType(IBOrganisationalUnitType p_Type);

    public LocalDate getTradingDate();

    public void setTradingDate(LocalDate p_TradingDate);

    public String getDepartmentCode()
    throws VException;

    public void setDepartementCode(String p_DepartmentCode);

    public ICurrency getSalesValue();

    public void setSalesValue(ICurrency p_SalesValue);

    public BigDecimal getSalesCount();

    public void setSalesCount(BigDecimal p_SalesCount);

    public ICurrency getRefundValue();

    public void setRefundValue(ICurrency p_RefundValue);

    public BigDecimal getRefundCount();

    public void sefRefundCount(BigDecimal p_RefundCount);

    public IBTotalDepartmentSales[] fetchAll()throws VException;

    public void post()throws VException;
    
    public void delete()throws VException;
    
    public boolean loadById(BigDecimal departmentSalesID)throws VException;
    
    /**
     * The fetch methods take an IBOrgUnit object, while the row itself stores the org unit as the
     * String returned by getOrgUnit.
     */
    public IBTotalDepartmentSales[] fetchByOrgUnitAndDate(IBOrgUnit orgUnit, LocalDate tradingDate)throws VException;

    public IBTotalDepartmentSales[] fetchByOrgUnitAndDateRange(IBOrgUnit orgUnit, LocalDate start, LocalDate end)throws VException;

    /**
     * This overload also narrows by an IBProductGroup, passed under the parameter name
     * departmentCode, whereas the row's own department code is a String.
     */
    public IBTotalDepartmentSales[] fetchByOrgUnitAndDateRange(IBOrgUnit orgUnit, IBProductGroup departmentCode, LocalDate start, LocalDate end)throws VException;
}
