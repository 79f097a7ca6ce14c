/*
 * Declares a reason record: a reason type, code and description, and a linked discount type with
 * default, minimum and maximum discount percentages. It also holds flags for reference
 * requirement, sign, employee id, extra data and resellable, plus a state transition number. It
 * loads by id, is fetched singly by reason type code plus reason code, or is listed by reason
 * type.
 */
package com.cytelin.v21.iface.bobject;

import java.math.BigDecimal;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;

public interface IBReason extends IBusinessObject {

    public BigDecimal getId() throws VException;
    
    public IBReasonType getReasonType();
    public void setReasonType(IBReasonType reasonType);
    
    public String getReasonCode();
    public void setReasonCode(String reasonCode);
    
    public String getReasonDescription();
    public void setReasonDescription(String reasonDescription);
    
    public IBDiscountType getDiscountType();
    public void setDiscountType(IBDiscountType discountType);
    
    /**
     * The three discount percentages are float, not BigDecimal, so they carry binary rounding.
     * Nothing in this interface enforces that minimum is at most default and default is at most
     * maximum.
     */
    public float getReasonDefaultDiscPCT();
    public void setReasonDefaultDiscPCT(float reasonDefaultDiscPCT);
    
    public float getReasonMinDiscPCT();
    public void setReasonMinDiscPCT(float reasonMinDiscPCT);
    
    public float getReasonMaxDiscPCT();
    public void setReasonMaxDiscPCT(float reasonMaxDiscPCT);
    
    /**
     * isRefRequired is an int, not a boolean like the flags around it, so it can hold more than
     * two values.
     */
    public int getIsRefRequired();
    public void setIsRefRequired(int isRefRequired);
    
    public boolean getSign();
    public void setSign(boolean sign);
    
    public boolean getEmployeeIdRequired();
    public void setEmployeeIdRequired(boolean employeeIdRequired);
    
    public BigDecimal getStateTransitionNo();
    public void setStateTransitionNo(java.math.BigDecimal stateTransitionNo);
    
    public boolean getExtraData();
    public void setExtraData(boolean extraData);
    
    public boolean getResellable();
    public void setResellable(boolean resellable);
    
    public boolean loadById(java.math.BigDecimal id) throws VException;
    
    /**
     * Returns a single IBReason rather than a boolean, and takes the reason type as a code string.
     * fetchByReasonType, by contrast, takes the IBReasonType object.
     */
    public IBReason fetchByReasonCode(String reasonTypeCode, String reason_code) throws VException;
    
    public IBReason[] fetchByReasonType(IBReasonType reason_type) throws VException;
    

}
