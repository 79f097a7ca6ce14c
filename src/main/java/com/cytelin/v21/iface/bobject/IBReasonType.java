/*
 * Declares a reason type with a type string and a description; IBReason refers to one through
 * getReasonType. It loads by the type string or by id, and all of them are listed with fetchAll.
 */
package com.cytelin.v21.iface.bobject;

import java.math.BigDecimal;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;

public interface IBReasonType extends IBusinessObject {

    public BigDecimal getId();
    
    public void setType(String type);
    public String getType();
    
    public void setDescription(String description);
    public String getDescription();
    
    public IBReasonType[] fetchAll() throws VException;
    
    public boolean load(String type) throws VException;
    
    public boolean loadById(BigDecimal id) throws VException;

}
