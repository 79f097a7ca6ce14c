package com.cytelin.v21.iface.bobject;

import java.math.BigDecimal;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;

/**
 * This is the central point of the Catalogue Management System (CMS). This is the item that is
 * sold on the counter and is used by most of the other parts of the system. This point is to some
 * extent definitional. The Product is the main item in most OPOS Operations
 *  that is tracked. It moves around the back office, it is sold on the front office, it is the core
 * of budgets.
 *
 * The Variation structure is the one-up partner to the Product. It is the replicated data structure
 * that allows us to track multi-dimensional characteristics of Products or additionally allows
 * options rather than Products to be both defined and tracked. The commonest generic object type
 * of this structure will be more in keeping with the PI Structure record than with the Product
 * record, but it is more convenient to treat the Styles and Product branches as being the Product
 * level with the Stock level of the Styles branch structure being the single one up level which
 * must be treated in the same way. As used here the Variation structure is not the Product (which
 * is implied). The SKU level items are the stock keeping units.
 *
 * This creates a Product's term squeeze which is altogether much less serious than the first
 * mentioned one up Product squeeze, which would involve having two variation structures which is
 * possible but best avoided if at all possible.
 */
public interface IBProduct extends IBusinessObject {

    /**
     * Key used by loadById.
     */
    BigDecimal getId();

    String getDescription();

    void setDescription(String description);

    String getSku();

    void setSku(String sku);

    String getName();

    void setName(String name);

    String getReceiptDescription();

    void setReceiptDescription(String receiptDescription);

    String getManufacturerBrand();

    void setManufacturerBrand(String manufacturerBrand);

    String getClassification();

    void setClassification(String classification);

    /**
     * The stock type is a validation code, the same kind of value that fetchByProductType takes.
     */
    IBValidationCode getStockType();

    void setStockType(IBValidationCode stockType);

    /**
     * The product type returned here is the value to pass to fetchByProductType.
     */
    IBValidationCode getProductType();

    void setProductType(IBValidationCode productType);

    boolean getMerchandisable();

    void setMerchandisable(boolean merchandisable);

    boolean getReturnAuthority();

    void setReturnAuthority(boolean returnAuthority);

    /**
     * Read-only through this interface, as there is no matching setter.
     */
    String getSizeDescription();

    /**
     * Reading the region may throw VException, unlike the plain string getters.
     */
    IBGeographicalRegion getGeographicalUnit() throws VException;

    /**
     * Setter partner of getGeographicalUnit, called by the name exactly as declared. Like the
     * getter, it may throw VException.
     */
    void setGreographicalUnit(IBGeographicalRegion geographicalUnit) throws VException;

    /**
     * Holds one restrictions entry per geographical region; see IBProductRestrictions.
     */
    IBProductRestrictions[] getProductRestrictions();


    //{{IBProduct_OP_DICT_BEGIN
    boolean loadById(BigDecimal id) throws VException;
    /**
     * Loads by name rather than by id. It returns a boolean, like loadById.
     */
    boolean load(String name) throws VException;

    /**
	* This operation fetches dictionary IBProduct
	*/
	IBProduct[] fetchAll() throws VException;

	/**
	* This operation fetches dictionary IBProduct
	*/
	IBProduct[] fetchGroupBySku(IBusinessObject parent, boolean filteredDown, String[] fields) throws VException;

	/**
	* This operation fetches dictionary IBProduct
	*/
	IBProduct[] fetchByProductGroupId(BigDecimal productGroupId) throws VException;

	/**
	* This operation fetches dictionary IBProduct
	*/
	IBProduct[] fetchByProductType(IBValidationCode type) throws VException;
	//}}IBProduct_OP_DICT_END
}
