/*
 * Holds the settings of one product at one organisational unit: handling, pricing, status and
 * return ids, options, risk, supply, staff discount and status codes, and selling media. Records
 * are loaded by id or by a product and unit pair, or fetched for all products or for one product
 * id, while post, reload and clear take no arguments and act on the record itself.
 */
package com.cytelin.v21.iface.bobject;

import java.math.BigDecimal;
import java.util.Vector;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;

public interface IBProductOrgUnitLink extends IBusinessObject {

    IBProductOrgUnitLink[] fetchAll() throws VException;

    IBProductOrgUnitLink[] fetchAllByProductId(BigDecimal id) throws VException;

    boolean loadById(BigDecimal id) throws VException;

    /**
     * Takes the product and unit as objects, whereas fetchAllByProductId takes a bare id.
     */
    boolean loadByProductOrgUnit(IBProduct product, IBOrgUnit orgUnit) throws VException;

    void post() throws VException;

    boolean reload() throws VException;

    void clear();

    IBProduct getProduct();

    void setProduct(IBProduct product);

    IProductOptions getOptions();

    void setOptions(IProductOptions options);

    /**
     * Handling, pricing and status are held as plain ids; the status id is a separate member from
     * the validation code passed to setStatus.
     */
    BigDecimal getProductHandling();

    void setProductHandling(BigDecimal productHandling);

    BigDecimal getProductPricing();

    void setProductPricing(BigDecimal productPricing);

    BigDecimal getProductStatus();

    void setProductStatus(BigDecimal productStatus);

    BigDecimal getOrguReturnId();

    void setOrguReturnId(BigDecimal orguReturnId);

    BigDecimal getId();

    void setId(BigDecimal id);

    BigDecimal getCatId();

    void setCatId(BigDecimal catId);

    /**
     * The new-record flag has a public setter, so callers can change it directly.
     */
    boolean isNewRecord();

    void setNewRecord(boolean isNewRecord);

    /**
     * A raw Vector with no declared element type, kept apart from the single unit returned by
     * getOrgUnit.
     */
    Vector getOrgUnits();

    void setOrgUnits(Vector orgUnits);

    IBOrgUnit getOrgUnit() throws VException;

    void setOrgUnit(IBOrgUnit orgUnit);

    IBValidationCode getRiskValCode() throws VException;

    void setRiskValidationCode(IBValidationCode riskValCode);

    IBSelMedia getSelMedia() throws VException;

    void setSelMedia(IBSelMedia selMedia) throws VException;

    IBValidationCode getMethodOfSupply() throws VException;

    void setMethodOfSupply(IBValidationCode MethodOfSupply) throws VException;

    IBValidationCode getStaffDiscountCode() throws VException;

    void setStaffDiscountCode(IBValidationCode DiscountCode) throws VException;

    void setStatus(IBValidationCode statusCode) throws VException;

    IBValidationCode getStatus() throws VException;

}
