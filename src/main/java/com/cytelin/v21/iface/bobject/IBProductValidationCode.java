/*
 * Declares a product validation code record with a code, name, numeric constant, mask string,
 * numeric standard and a validate flag. Single records load by id or by code, and collections come
 * from fetchAll or fetchByConstant.
 */
package com.cytelin.v21.iface.bobject;

import java.math.BigDecimal;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;

public interface IBProductValidationCode extends IBusinessObject {

    /**
     * The id has no setter in this interface, unlike the other fields.
     */
    public BigDecimal getId();
    
    public String getCode();
    public void setCode(String code);
    
    public String getName();
    public void setName(String name);
    
    public java.math.BigDecimal getConstant();
    public void setConstant(java.math.BigDecimal constant);
    
    public String getMask();
    public void setMask(String mask);
    
    public java.math.BigDecimal getStandard();
    public void setStandard(java.math.BigDecimal standard);
    
    public boolean getValidate();
    public void setValidate(boolean validate);
    
    public IBProductValidationCode[] fetchAll() throws VException;
    
    /**
     * Takes the constant as an int, although getConstant and setConstant use BigDecimal. A caller
     * holding a fractional value, or one beyond int range, cannot express it here.
     */
    public IBProductValidationCode[] fetchByConstant(int constant) throws VException;
    
    public boolean loadById(java.math.BigDecimal id) throws VException;
    public boolean loadByCode(java.lang.String code) throws VException;

}
