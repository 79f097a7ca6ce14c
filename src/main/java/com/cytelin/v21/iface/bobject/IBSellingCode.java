/*
 * Declares a record, identified by a BigDecimal id, that ties a string code and mask to an
 * IBProduct, an IBValidationCode, a BigDecimal unit of sale and a region. Callers fill it through
 * paired setters. It can be looked up one at a time with loadById or with load by code, each
 * returning a boolean. It can also be fetched in bulk with fetchByProduct and fetchByCode, which
 * return arrays.
 */
package com.cytelin.v21.iface.bobject;

import java.math.BigDecimal;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;

public interface IBSellingCode extends IBusinessObject
{
    public BigDecimal getId() throws VException;

    public IBValidationCode getValidationCode() throws VException;

    public void setValidationCode(IBValidationCode p_ValidationCode) throws VException;

    public String getName() throws VException;

    public void setName(String p_Name) throws VException;

    public String getDescription() throws VException;

    public void setDescription(String p_Description) throws VException;

    public IBProduct getProduct() throws VException;

    public void setProduct(IBProduct p_Product) throws VException;

    public String getCode() throws VException;

    public void setCode(String p_Code) throws VException;

    public String getMask() throws VException;

    public void setMask(String p_Mask) throws VException;

    public BigDecimal getUnitOfSale() throws VException;

    public void setUnitOfSale(BigDecimal p_UnitOfSale) throws VException;

    /**
     * The value passed and returned by this GeographicalUnit pair is an IBGeographicalRegion, the
     * same type IBSupplier uses for its region.
     */
    public IBGeographicalRegion getGeographicalUnit() throws VException;

    public void setGeographicalUnit(IBGeographicalRegion p_GeographicalRegion) throws VException;

    public boolean loadById(BigDecimal p_Id) throws VException;
    
    public boolean load(String p_Code) throws VException;

    public IBSellingCode[] fetchByProduct(IBProduct p_Product) throws VException;
    
    public IBSellingCode[] fetchByCode(String p_Code) throws VException;
}
