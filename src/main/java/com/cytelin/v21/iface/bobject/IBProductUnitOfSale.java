/*
 * Declares a business object that ties a product, and also a product-to-org-unit link, to an
 * integer quantity and an integer type, with created and modified timestamps. Single instances
 * come from loadById, and several at once come from fetchByOrgUnitAndProduct, which returns this
 * same interface type.
 */
package com.cytelin.v21.iface.bobject;

import java.math.BigDecimal;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;

public interface IBProductUnitOfSale extends IBusinessObject {

    public BigDecimal getId() throws VException;
    
    public IBProduct getProduct() throws VException;
    public void setProduct(IBProduct value) throws VException;
    
    public IBProductOrgUnitLink getProductOrgUnitLink() throws VException;
    public void setProductOrgUnitLink(IBProductOrgUnitLink value) throws VException;
    
    public uk.co.datafit.util.LocalTimestamp getCreatedDateTime();
    public void setCreatedDateTime(uk.co.datafit.util.LocalTimestamp createdDateTime);
    
    public uk.co.datafit.util.LocalTimestamp getModifiedDateTime();
    public void setModifiedDateTime(uk.co.datafit.util.LocalTimestamp modifiedDateTime);
    
    public int getQuantity();
    public void setQuantity(int quantity);
    
    public int getType();
    public void setType(int type);
    
    /**
     * Returns a boolean rather than an object, so whatever is loaded can only be read back through
     * this instance's own getters.
     */
    public boolean loadById(java.math.BigDecimal id) throws VException;
    
    /**
     * Takes both keys as business objects, not ids. The array result allows zero, one or many
     * matching units for the pair.
     */
    public IBProductUnitOfSale[] fetchByOrgUnitAndProduct(IBOrgUnit orgUnit, IBProduct product) throws VException;

}
