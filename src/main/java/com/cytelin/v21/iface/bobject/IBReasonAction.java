/*
 * Declares a record that joins a reason, an org unit and a validation code. fetchBy finds records
 * for a reason and org unit pair, and loadBy takes all three parts as its key.
 */
package com.cytelin.v21.iface.bobject;

import java.math.BigDecimal;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;

public interface IBReasonAction extends IBusinessObject {

    public BigDecimal getId();
    
    public IBReason getReason() throws VException;
    public void setReason(IBReason value);
    
    public IBOrgUnit getOrgUnit() throws VException;
    public void setOrgUnit(IBOrgUnit value);
    
    public IBValidationCode getValidationCode() throws VException;
    public void setValidationCode(IBValidationCode value);
    
    public IBReasonAction[] fetchAll() throws VException;
    
    public IBReasonAction[] fetchBy(IBReason reason, IBOrgUnit orgUnit) throws VException;
    
    /**
     * Uses the full triple as the key, whereas fetchBy uses only the reason and org unit.
     */
    public boolean loadBy(IBReason id, IBOrgUnit orgUnit, IBValidationCode actionId) throws VException;

}
