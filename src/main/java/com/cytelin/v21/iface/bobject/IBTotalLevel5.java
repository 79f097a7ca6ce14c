/*
 * Declares a totals row identified by company code, org code, trading date and a Level5Code,
 * holding ICurrency sales and refund totals and BigDecimal quantities. It is loaded by that
 * four-part key, listed with fetchAll or for an org unit over a date range, and saved or removed
 * with post and delete.
 */
package com.cytelin.v21.iface.bobject;

import java.math.BigDecimal;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface.ICurrency;
import uk.co.datafit.system.iface2.IBusinessObject;
import uk.co.datafit.util.LocalDate;

public interface IBTotalLevel5 extends IBusinessObject
{
    public boolean load(String companyCode, String orgCode, LocalDate tradingDate, String level5Code)throws VException;

    /**
     * There are two range overloads. This one takes company and org codes as strings; the next
     * takes IBOrgUnit objects. Callers that hold only codes use this form.
     */
    public IBTotalLevel5[] fetchByOrgUnitAndDateRange(String companyCode, String orgCode, LocalDate dateFrom, LocalDate dateTo)throws VException;

    public IBTotalLevel5[] fetchByOrgUnitAndDateRange(IBOrgUnit companyOrgUnit, IBOrgUnit orgUnit, LocalDate dateFrom, LocalDate dateTo)throws VException;

    public String getCompanyCode();

    public void setCompanyCode(String p_CompanyCode);

    public String getOrgCode();

    public void setOrgCode(String p_orgCode);

    public LocalDate getTradingDate();

    public void setTradingDate(LocalDate p_TradingDate);

    public String getLevel5Code();

    public void setLevel5Code(String p_Level5Code);

    public ICurrency getTotalSales();

    public void setTotalSales(ICurrency p_TotalSales);

    public ICurrency getTotalRefunds();

    public void setTotalRefunds(ICurrency p_TotalRefunds);

    public BigDecimal getTotalSalesQty();

    public void setTotalSalesQty(BigDecimal p_TotalSalesQty);

    public BigDecimal getTotalRefundsQty();

    public void setTotalRefundsQty(BigDecimal p_TotalRefundsQty);

    public IBTotalLevel5[] fetchAll()throws VException;

    public void post()throws VException;
    
    public void delete()throws VException;

}
