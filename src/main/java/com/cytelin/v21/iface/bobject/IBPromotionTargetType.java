/*
 * Declares a target type with a description and a BigDecimal constant; IBPromotionSet refers to
 * one through getTargetType. Like IBPromotionDiscountType, it loads by id or by constant and is
 * listed through fetchGroup.
 */
package com.cytelin.v21.iface.bobject;

import java.math.BigDecimal;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;

public interface IBPromotionTargetType extends IBusinessObject {

    public BigDecimal getId();
    
    public String getDescription();
    public void setDescription(String description);
    
    public BigDecimal getConstant();
    public void setConstant(BigDecimal constant);
    
    public boolean loadById(java.math.BigDecimal id) throws VException;
    /**
     * Looks up by the constant, not by the id.
     */
    public boolean load(java.math.BigDecimal constant) throws VException;
    
    public IBusinessObject[] fetchGroup(IBusinessObject group, boolean all) throws VException;

}
