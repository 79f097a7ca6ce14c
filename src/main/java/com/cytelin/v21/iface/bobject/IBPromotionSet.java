/*
 * Declares a promotion set, the kind of object a promotion holds through addSet. A set has a name,
 * a type string, a discount type, a target type, and BigDecimal benefit and target amounts.
 * Included members are changed through add and remove calls. validate takes a discount type and
 * returns a boolean.
 */
package com.cytelin.v21.iface.bobject;

import java.math.BigDecimal;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;

public interface IBPromotionSet extends IBusinessObject {

    public BigDecimal getId();
    
    /**
     * The owning promotion is read as an object here, but is written only as a raw BigDecimal id
     * through setParentPromotion.
     */
    public IBPromotion getPromotion() throws VException;
    
    public String getName();
    public void setName(String name);
    
    public String getType();
    public void setType(String type);
    
    public IBPromotionDiscountType getDiscountType() throws VException;
    public void setDiscountType(IBPromotionDiscountType discountType);
    
    public IBPromotionTargetType getTargetType() throws VException;
    public void setTargetType(IBPromotionTargetType targetType);
    
    public java.math.BigDecimal getBenefit();
    public void setBenefit(java.math.BigDecimal benefit);
    
    public java.math.BigDecimal getTarget();
    public void setTarget(java.math.BigDecimal target);
    
    public void setParentPromotion(BigDecimal parent);
    
    /**
     * Members are handled as a collection: an array getter, plus add and remove calls that each
     * declare VException.
     */
    public IBPromotionMember[] getIncludedMembers() throws VException;
    public void addIncludedMember(IBPromotionMember value) throws VException;
    public void removeIncludedMember(IBPromotionMember value) throws VException;
    
    public IBPromotionSet[] fetchByPromotion(IBPromotion parent) throws VException;
    
    public IBPromotionSet copy() throws VException;
    
    public boolean validate(IBPromotionDiscountType discountType) throws VException;
    
    public boolean loadById(java.math.BigDecimal id) throws VException;

}
