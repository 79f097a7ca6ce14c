/*
 * Declares a print list entry. It ties a selling code, product, media, org unit, geographical
 * region and app user to a number to print, display and order timestamps, a price, a size, and
 * printed and requested flags, with a setter for a to-print flag. It also carries a validation
 * reason and sub-reason, and BigDecimal request and status constants. Entries load by id, are
 * searched through several overloads by date, selling code and org unit, and are acted on through
 * post, postByNumberToPrint and delete.
 */
package com.cytelin.v21.iface.bobject;

import java.math.BigDecimal;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface.ICurrency;
import uk.co.datafit.system.iface2.IBusinessObject;

public interface IBSelPrintList extends IBusinessObject {

    public BigDecimal getId();
    
    public IBSellingCode getSellingCode() throws VException;
    public void setSellingCode(IBSellingCode value) throws VException;
    
    public IBSelMedia getMedia() throws VException;
    public void setMedia(IBSelMedia value) throws VException;
    
    public long getNumberToPrint() throws VException;
    public void setNumberToPrint(long numberToPrint) throws VException;
    
    public uk.co.datafit.util.LocalTimestamp getDisplayDate() throws VException;
    public void setDisplayDate(uk.co.datafit.util.LocalTimestamp displayDate) throws VException;
    
    public boolean getHasBeenPrinted() throws VException;
    public void setHasBeenPrinted(boolean hasBeenPrinted) throws VException;
    
    public IBOrgUnit getOrgUnit() throws VException;
    public void setOrgUnit(IBOrgUnit value) throws VException;
    
    public boolean loadById(java.math.BigDecimal id) throws VException;
    
    public IBSelPrintList[] fetchAll() throws VException;
    
    /**
     * Returns generic IBusinessObject elements with an includeChildren choice. fetchByOrgUnit
     * returns a typed array for one org unit and has no such flag.
     */
    public IBusinessObject[] fetchGroup(IBusinessObject group, boolean includeChildren) throws VException;
        
    public IBSelPrintList[] fetchByOrgUnit(IBOrgUnit orgUnit) throws VException;
    
    /**
     * Both posting calls take no arguments and return nothing, so a failure can only show as a
     * VException.
     */
    public void post() throws VException;
    
    public void postByNumberToPrint() throws VException;
    
    public void delete() throws VException;
    
    public String getPrintStatusDesc() throws VException;
    
    /**
     * The price accessors are among the few here that declare no VException.
     */
    public void setPrice(ICurrency price);
    public ICurrency getPrice();
    
    public boolean getRequestPrint() throws VException;
    public void setRequestPrint(boolean  requestPrint) throws VException;
    
    /**
     * Only a setter is declared for toPrint. The same flag appears again as a search argument in
     * fetchSearch and fetchSearchNoFilter.
     */
    public void setToPrint(boolean toPrint) throws VException;
    
    public IBValidationCode getValidationReason() throws VException;
    public void setValidationReason(IBValidationCode value) throws VException;
    
    public IBValidationCode getValidationSubReason() throws VException;
    public void setSubValidationReason(IBValidationCode subValidationReason) throws VException;
    
    public void setOrderDate(uk.co.datafit.util.LocalTimestamp orderDate) throws VException;
    
    public uk.co.datafit.util.LocalTimestamp getOrderDate()  throws VException;
    
    public IBGeographicalRegion getGeoCode() throws VException;
    public void setGeoCode(IBGeographicalRegion value) throws VException;
    
    public String getSize() throws VException;
    public void setSize(String size) throws VException;
    
    public java.math.BigDecimal getRequestConstant() throws VException;
    public void setRequestConstant(java.math.BigDecimal requestConstant) throws VException;
    
    public java.math.BigDecimal getStatusConstant() throws VException;
    public void setStatusConstant(java.math.BigDecimal statusConstant) throws VException;
    
    public IBAppUser getAppUser() throws VException;
    public void setAppUser(IBAppUser value) throws VException;

    /**
     * fetchSearch has three overloads. The first takes a date, a matchDate flag and an org unit;
     * the second takes a date, a selling code and an org unit; the third takes an order date,
     * requestPrint, toPrint and an org unit. The first two return IBSelPrintList arrays, and the
     * third returns IBusinessObject arrays.
     */
    public IBSelPrintList[] fetchSearch(uk.co.datafit.util.LocalDate date, boolean matchDate, IBOrgUnit orgUnit) throws VException;
    
    public IBSelPrintList deepClone(boolean keepNumberToPrint_IgnoreOthers) throws VException;
    
    public IBSelPrintList[] fetchSearch(uk.co.datafit.util.LocalDate date, IBSellingCode code, IBOrgUnit orgUnit) throws VException;
    
    /**
     * Takes the same arguments as the selling-code overload of fetchSearch and also returns a
     * typed array.
     */
    public IBSelPrintList[] fetchAllSearch(uk.co.datafit.util.LocalDate date,IBSellingCode code, IBOrgUnit orgUnit) throws VException;
    
    public IBusinessObject[] fetchSearch(uk.co.datafit.util.LocalDate orderDate, boolean requestPrint, boolean toPrint, IBOrgUnit orgUnit) throws VException;
    
    /**
     * Takes the same parameters as the four-argument fetchSearch and returns the generic type, so
     * elements must be cast.
     */
    public IBusinessObject[] fetchSearchNoFilter(uk.co.datafit.util.LocalDate orderDate, boolean requestPrint, boolean toPrint, IBOrgUnit orgUnit) throws VException;

    /**
     * Name, product code and product are read here. Only the product has a setter.
     */
    public String getName() throws VException;
    
    public IBProduct getProduct() throws VException;
    public void setProduct(IBProduct value) throws VException;
    
    public String getCode() throws VException;
    
}
