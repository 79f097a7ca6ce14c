/*
 * Declares a supplier record with a BigDecimal id, code, name, short name and tax registration
 * number. It links to an IBPerson contact and buyer, an IBValidationCode type, an
 * IBGeographicalRegion, an IBCurrency and a parent IBSupplier. It also holds review data and
 * created and modified stamps. No accessor declares VException; the lookups (fetchAll, load by
 * code, loadById and fetchSupplierByOrgUnit) do.
 */
package com.cytelin.v21.iface.bobject;

import java.math.BigDecimal;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;
import uk.co.datafit.util.LocalDate;
import uk.co.datafit.util.LocalTimestamp;

public interface IBSupplier extends IBusinessObject
{
    public BigDecimal getId();

    public void setCode(String code);

    public String getCode();

    public void setName(String name);

    public String getName();

    public void setContact(IBPerson contact);

    public IBPerson getContact();

    public void setType(IBValidationCode type);

    public IBValidationCode getType();

    /**
     * The parent has the same type as the child, so parents can nest as deep as the stored data
     * goes.
     */
    public void setParent(IBSupplier parent);

    public IBSupplier getParent();

    public void setTaxRegNo(String taxRegNo);

    public String getTaxRegNo();

    public void setRegion(IBGeographicalRegion region);

    public IBGeographicalRegion getRegion();

    public void setCreated(LocalTimestamp created);

    public LocalTimestamp getCreated();

    public void setCurrency(IBCurrency currency);

    public IBCurrency getCurrency();

    public void setBuyer(IBPerson buyer);

    public IBPerson getBuyer();

    public void setShortName(String shortName);

    public String getShortName();

    /**
     * The review date is a LocalDate while created and modified are LocalTimestamp; reviewInterval
     * is a BigDecimal with no unit stated in the type.
     */
    public void setLastReview(LocalDate lastReview);

    public LocalDate getLastReview();

    public void setReviewInterval(BigDecimal reviewInterval);

    public BigDecimal getReviewInterval();

    public void setModified(LocalTimestamp modified);

    public LocalTimestamp getModified();

    public IBSupplier[] fetchAll() throws VException;

    public boolean load(String code) throws VException;

    public boolean loadById(BigDecimal id) throws VException;
    
    public IBSupplier[] fetchSupplierByOrgUnit(IBOrgUnit orgUnit) throws VException;
}
