/*
 * Declares a till totals row identified by trading date and till number, within a company and org
 * code. It has ICurrency money totals and BigDecimal counts for sales, refunds, voids, floats,
 * pay-ins and pay-outs, item sales, returns and voids, post-voids, discounts, additional refunds
 * and goodwill cash. Rows are loaded, listed for a company and org unit over a date range, written
 * with post and removed with delete.
 */
package com.cytelin.v21.iface.bobject;

import java.math.BigDecimal;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface.ICurrency;
import uk.co.datafit.system.iface2.IBusinessObject;
import uk.co.datafit.util.LocalDate;

public interface IBTotalTill extends IBusinessObject
{
    /**
     * load identifies the row by trading date and till number alone, with no company or org code,
     * whereas the range fetches take both.
     */
    public boolean load(LocalDate tradingDate, String tillNo)throws VException;

    public IBTotalTill[] fetchByOrgUnitAndDateRange(String p_CompanyCode, String p_OrgCode, LocalDate p_DateFrom, LocalDate p_DateTo)throws VException;
    
    public IBTotalTill[] fetchByOrgUnitAndDateRange(IBOrgUnit p_CompanyOrgUnit, IBOrgUnit p_OrgUnit, LocalDate p_DateFrom, LocalDate p_DateTo)throws VException;

    public void setTradingDate(LocalDate tradingDate);

    public LocalDate getTradingDate();

    public void setTillNumber(String tillNo);

    public String getTillNumber();

    public void setTotalSales(ICurrency totalSales);

    public ICurrency getTotalSales();

    public void setTotalRefunds(ICurrency totalRefunds);

    public ICurrency getTotalRefunds();

    public void setTotalSalesQty(BigDecimal totalSalesQty);

    public BigDecimal getTotalSalesQty();

    public void setTotalRefundQty(BigDecimal totalRefundQty);

    public BigDecimal getTotalRefundQty();

    /**
     * Setter parameter names differ from the accessor names here and below, for example
     * totalNumberSales for TotalNoSales and totalPayOuts for TotalPayedQty; callers go by the
     * accessor name.
     */
    public void setTotalNoSales(BigDecimal totalNumberSales);

    public BigDecimal getTotalNoSales();

    public void setTotalVoids(BigDecimal totalVoids);

    public BigDecimal getTotalVoids();

    public void setTotalVoidValue(ICurrency totalVoidValue);

    public ICurrency getTotalVoidValue();

    public void setTotalFloatValue(ICurrency totalFloatValue);

    public ICurrency getTotalFloatValue();

    public void setTotalPayinQty(BigDecimal totalPayInTransactions);

    public BigDecimal getTotalPayinQty();

    public void setTotalPayinValue(ICurrency totalPayInValue);

    public ICurrency getTotalPayinValue();

    public void setTotalPayedQty(BigDecimal totalPayOuts);

    public BigDecimal getTotalPayedQty();

    public void setTotalPayedValue(ICurrency totalPayOutsValue);

    public ICurrency getTotalPayedValue();

    public void setOrgCode(String orgCode);

    public String getOrgCode();

    /**
     * The item fields keep the split between value and quantity used above: each value is an
     * ICurrency and each quantity a BigDecimal, set by separate calls. For example, a row with 3
     * items sold for a total of 12.00 needs setSaleItemQty with 3 and setSaleItemValue with the
     * 12.00 amount.
     */
    public void setSaleItemValue(ICurrency saleItemValue);

    public ICurrency getSaleItemValue();

    public void setReturnItemValue(ICurrency returnItemValue);

    public ICurrency getReturnItemValue();

    public void setSaleItemQty(BigDecimal saleItemQty);

    public BigDecimal getSaleItemQty();

    public void setReturnItemQty(BigDecimal returnItemQty);

    public BigDecimal getReturnItemQty();

    public void setVoidItemValue(ICurrency voidItemValue);

    public ICurrency getVoidItemValue();

    public void setVoidItemQty(BigDecimal voidItemQty);

    public BigDecimal getVoidItemQty();

    public void setPostVoidValue(ICurrency postVoidValue);

    public ICurrency getPostVoidValue();

    public void setPostVoidQty(BigDecimal postVoidQty);

    public BigDecimal getPostVoidQty();

    public void setCompanyCode(String companyCode);

    public String getCompanyCode();

    /**
     * The discount, additional refund and goodwill fields carry only an ICurrency value, with no
     * matching quantity field.
     */
    public void setStaffDiscount(ICurrency staffDiscount);

    public ICurrency getStaffDiscount();

    public void setPromotionDiscount(ICurrency promotionDiscount);

    public ICurrency getPromotionDiscount();

    public void setDiscount(ICurrency discount);

    public ICurrency getDiscount();

    public void setAdditionalRefund(ICurrency additionalRefund);

    public ICurrency getAdditionalRefund();

    public void setGoodwillCash(ICurrency goodwillCash);

    public ICurrency getGoodwillCash();

    public IBTotalTill[] fetchAll()throws VException;

    public void post()throws VException;
    
    public void delete()throws VException;

}
