/*
 * Declares a record identified by a PluCode string, holding the ICurrency price sold, an IBOrgUnit
 * outlet, a start timestamp, a short status, an IBProduct and a standard IBPrice. It is loaded by
 * PluCode, listed whole or by status (including as a sorted group under a parent), and saved or
 * removed with post and delete. setStandardPrice is the one setter that declares no VException.
 */
package com.cytelin.v21.iface.bobject;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface.ICurrency;
import uk.co.datafit.system.iface2.IBusinessObject;
import uk.co.datafit.util.LocalTimestamp;

public interface IBUnknownItem extends IBusinessObject
{
    public String getPluCode()
            throws VException;

    public void setPluCode(String p_PluCode)
            throws VException;

    public ICurrency getPriceSold()
            throws VException;

    public void setPriceSold(ICurrency p_PriceSold)
            throws VException;

    public IBOrgUnit getOutlet()
            throws VException;

    public void setOutlet(IBOrgUnit p_Outlet)
            throws VException;

    public LocalTimestamp getStartDateTime()
            throws VException;

    public void setStartDateTime(LocalTimestamp p_StartDateTime)
            throws VException;

    /**
     * Status is a short, so int literals need a cast, for example fetchByStatus((short) 1),
     * because Java does not narrow an int argument to short in a method call.
     */
    public short getStatus()
            throws VException;

    public void setStatus(short p_Status)
            throws VException;

    public IBProduct getProduct()
            throws VException;

    public void setProduct(IBProduct p_Product)
            throws VException;

    public IBPrice getStandardPrice()
            throws VException;

    public void setStandardPrice(IBPrice standardPrice);

    public boolean load(String p_PluCode)
            throws VException;

    public IBUnknownItem[] fetchAll()
            throws VException;

    public IBUnknownItem[] fetchByStatus(short status)
            throws VException;

    public IBUnknownItem[] fetchGroupByStatus(IBusinessObject businessObject, boolean ascending, String[] fields, short status)
            throws VException;

    public void post()
            throws VException;

    public void delete()
            throws VException;
}
