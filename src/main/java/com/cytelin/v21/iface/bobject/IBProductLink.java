package com.cytelin.v21.iface.bobject;

import java.math.BigDecimal;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;

/**
 * Provides the complex associations between products, sometimes multi-link (i.e. Kit)
 * and associated features.
 */
public interface IBProductLink extends IBusinessObject {

    /**
     * Returns the id.
     */
    BigDecimal getId();

    /**
     * Returns the source product.
     */
    IBProduct getSource() throws VException;

    /**
     * Sets the source product.
     * @param source product
     */
    void setSource(IBProduct source);

    /**
     * Sets the link type used for the kit header end of the link.
     */
    void setHeaderLinkType(IBProductLinkType type);

    /**
     * Sets the link type used for the kit component end of the link.
     */
    void setComponentLinkType(IBProductLinkType type);
    
    /**
     * Returns target product.
     * @return product
     */
    IBProduct getTarget() throws VException;

    /**
     * Sets target product.
     * @param target product
     */
    void setTarget(IBProduct target);

    /**
     * Returns link type.
     * @return link type
     */
    IBProductLinkType getType() throws VException;

    /**
     * Sets link type.
     * @param type link type
     */
    void setType(IBProductLinkType type);

    /**
     * Returns quantity of target products to the source product.
     */
    double getQuantity();

    /**
     * Sets quantity of target products to the source product.
     * @param quantity
     */
    void setQuantity(double quantity);

    /**
     * Returns if target product is mandatory.
     * @return mandatory flag
     */
    boolean isMandatory();

    /**
     * Sets mandatory flag
     * @param mandatory
     */
    void setMandatory(boolean mandatory);
    
    /**
     * Returns if prices of source product and target product are linked
     */
    boolean isPriceInclusive();

    /**
     * Sets price linkage of source product and target product
     * @param priceInclusive
     */
    void setPriceInclusive(boolean priceInclusive);

    /**
     * Sequence number of product link
     * @param sequenceNr
     */
    void setSequenceNr(int sequenceNr);

    /**
     * Returns sequence number of product link
     * @return sequence number
     */
    int getSequenceNr();

    /**
     * Returns unit of measure
     */
    IBUnitOfMeasure getUnitOfMeasure() throws VException;

    /**
     * Sets unit of measure
     * @param uom
     */
    void setUnitOfMeasure(IBUnitOfMeasure uom) throws VException;

    /**
     * Returns product link description
     */
    String getDescription();

    /**
     * Sets product link description
     * @param desc
     */
    void setDescription(String desc);

    /**
     * This operation fetches dictionary IBProductLink
     */
    IBProductLink[] fetchBySource(IBProduct source)
            throws VException;

    /**
     * This operation fetches dictionary IBProductLink
     */
    IBProductLink[] fetchByTarget(IBProduct target)
            throws VException;

    /**
     * This operation checks if a product link exists between the source product and target product
     */
    boolean load(IBProduct source, IBProduct target)
            throws VException;

    /**
     * Loads one link by its own id.
     */
    boolean loadById(BigDecimal id) throws VException;
    /**
     * Returns every product link.
     */
    IBProductLink[] fetchAll() throws VException;
    /**
     * Takes the source product and a link type, and returns generic business objects, not
     * IBProductLink.
     */
    IBusinessObject[] fetchGroupBySourceAndType(IBProduct sku, IBProductLinkType linktype,
            IBusinessObject parent, boolean groupFilter, String[] fields) throws VException;
    /**
     * Filters links by source product and link type together.
     */
    IBProductLink[] fetchBySourceAndType(IBProduct source, IBProductLinkType type)
            throws VException;

}
