/*
 * Declares one member of a promotion set. A member holds an integer key type taken from the
 * constants below, a BigDecimal member key, a level number, an optional marked-down price and an
 * excluded flag. A member records its set through parentSet, can point to another member through
 * parentMember, and keeps its own list of excluded members. getMember and setMember handle the
 * member's target as a generic business object, and the fetch methods find members by set, by
 * selling code or by product.
 */
package com.cytelin.v21.iface.bobject;

import java.math.BigDecimal;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;

public interface IBPromotionMember extends IBusinessObject {

    public BigDecimal getId();
    
    public String getKeyTypeDescription() throws VException;
    
    /**
     * These constants are implicitly public static final and are built with new Integer, so each
     * one is a distinct boxed instance. Compare key types with equals, not ==. The values do not
     * follow declaration order and have gaps: LOYALTY_SCHEME is 14 yet sits between 3 and 4, and
     * the list jumps from 7 to 10. Code must therefore match exact values rather than assume a
     * range.
     */
    public static Integer PLU = new Integer(1);    
    public static Integer SKU = new Integer(2);    
    public static Integer PRODUCT_GROUP = new Integer(3);    
    public static Integer LOYALTY_SCHEME = new Integer(14);    
    public static Integer MERCHANDISING = new Integer(4);    
    public static Integer ANALYSIS1 = new Integer(5);    
    public static Integer ANALYSIS2 = new Integer(6);    
    public static Integer ANALYSIS3 = new Integer(7);    
    public static Integer ANALYSIS6 = new Integer(10);   
    public static Integer SUPPLIER = new Integer(15);
    public static Integer DEPARTMENT = new Integer(11);
    
    /**
     * A nested data type that pairs a key type number with a description; fetchKeyTypes returns
     * arrays of it.
     */
    public interface IKeyType extends uk.co.datafit.system.iface.IData {
    
        public Integer getKeyType();
        public void setKeyType(Integer keyType);
        public void setDescription(String description);
    
    }
    
    /**
     * The key type is exposed both as a raw Integer and as an IKeyType object, each with its own
     * getter and setter. Nothing here states that setting one also updates the other.
     */
    public Integer getKeyType();
    public void setKeyType(Integer keyType);
    public IKeyType getKeyTypeObject();
    public void setKeyTypeObject(IKeyType iKeyType);
    
    public Integer getLevelNumber();
    public void setLevelNumber(Integer levelNumber);
    
    /**
     * The member's code and description getters declare VException, while getMemberKey, which
     * returns the stored BigDecimal key, does not.
     */
    public String getMemberDescription() throws VException;
    
    public String getMemberCode() throws VException;
    
    public BigDecimal getMemberKey();
    public void setMemberKey(BigDecimal memberKey);
    
    public uk.co.datafit.system.iface.ICurrency getMarkedDownPrice();
    public void setMarkedDownPrice(uk.co.datafit.system.iface.ICurrency markedDownPrice);
    
    public boolean getExcluded();
    public void setExcluded(boolean excluded);
    
    /**
     * The parent member and parent set are raw BigDecimal ids, not object references.
     */
    public BigDecimal getParentMember();
    public void setParentMember(BigDecimal parentMember);
    
    public BigDecimal getParentSet();
    public void setParentSet(BigDecimal parentSet);
    
    public IBPromotionMember[] getExcludedMembers() throws VException;
    public void addExcludedMember(IBPromotionMember value) throws VException;
    public void removeExcludedMember(IBPromotionMember value) throws VException;
    
    public IBPromotionMember[] fetchByPromotionSet(IBPromotionSet parent) throws VException;
    
    /**
     * Goes from a selling code to promotions. The next method goes from the same selling code to
     * the members themselves.
     */
    public IBPromotion[] fetchPromotionsBySellingCode(IBSellingCode sellingCode) throws VException;
    
    public IBPromotionMember[] fetchMembersBySellingCode(IBSellingCode sellingCode) throws VException;
    
    public IBPromotionMember[] fetchMembersByProduct(IBProduct product) throws VException;
    
    public IBPromotionMember[] fetchByPromotionSetOrderByKeyType(IBPromotionSet promotionSet) throws VException;
    
    /**
     * Two getMember forms exist, one taking a type string and one taking nothing. Both return the
     * generic IBusinessObject.
     */
    public IBusinessObject getMember(String type) throws VException;
    
    public IBusinessObject getMember() throws VException;
    public void setMember(IBusinessObject value) throws VException;
    
    /**
     * Takes an int mode. It returns IKeyType entries and declares no VException.
     */
    public IKeyType[] fetchKeyTypes(int mode);
    
    public IBPromotionMember copy() throws VException;

}
