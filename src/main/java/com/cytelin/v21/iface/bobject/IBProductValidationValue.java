/*
 * Declares a value that belongs to a product validation code. It holds a value string and a name,
 * and keeps the parent code only as a raw id.
 */
package com.cytelin.v21.iface.bobject;

import java.math.BigDecimal;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;

public interface IBProductValidationValue extends IBusinessObject {

    public BigDecimal getId();
    
    /**
     * The parent is held as a bare BigDecimal id, while fetchbyProductValidationCode and load take
     * the IBProductValidationCode object itself.
     */
    public BigDecimal getProdValCodeId();
    public void setProdValCodeId(BigDecimal prodValCodeId);
    
    public String getValue();
    public void setValue(String value);
    
    public String getName();
    public void setName(String name);
    
    public IBProductValidationValue[] fetchAll() throws VException;
    
    public IBProductValidationValue[] fetchbyProductValidationCode(IBProductValidationCode prodValidationCode) throws VException;
    
    public boolean loadById(java.math.BigDecimal id) throws VException;
    /**
     * Keys on the value string together with its owning code, not on the value alone.
     */
    public boolean load(String value, IBProductValidationCode prodValidationCode) throws VException;

}
