package com.cytelin.v21.iface.bobject;

import java.math.BigDecimal;
import java.util.Vector;

import uk.co.datafit.system.iface2.IBusinessObject;

/**
 * Restrictions applying to a product within a particular geographical region.
 */
public interface IBProductRestrictions extends IBusinessObject {


    /**
     * Returns geographical region to which these restrictions apply.
     */
    IBGeographicalRegion getGeogRegion();


    /**
     * Sets geographical region to which these restrictions apply.
     * @param geogRegion a geographical region
     */
    void setGeogRegion(IBGeographicalRegion geogRegion);


    /**
     * Returns operator minimum age
     * @return operator minimum age
     */
    IBGeogRegionProductLink getOpMinAge();

    /**
     * Sets operator minimum age
     * @param opMinAge
     */
    void setOpMinAge(int opMinAge);

    /**
     * Returns customer minimum age
     * @return customer minimum age
     */
    IBGeogRegionProductLink getCustMinAge();

    /**
     * Sets customer minimum age
     * @param custMinAge
     */
    void setCustMinAge(int custMinAge);

    /**
     * Returns lottery prize maximum
     */
    IBGeogRegionProductLink getLotteryMaxPrize();

    /**
     * Sets lottery prize maximum
     * @param lotteryMaxPrize
     */
    void setLotteryMaxPrize(int lotteryMaxPrize);

    /**
     * Returns standard VAT rate
     */
    IBGeogRegionProductLink getStdTax();

    /**
     * Sets standard VAT rate
     * @param stdTax
     */
    void setStdTax(int stdTax);

    /**
     * Returns resale block status
     */
    IBGeogRegionProductLink getResaleBlock();

    /**
     * Sets resale block status
     * @param resaleBlock
     */
    void setResaleBlock(int resaleBlock);


    /**
     * Returns array of payment media restricted for this product
     * within a geographical region.
     */
    IBPaymentMedia[] getPaymentMedia();

    /**
     * Sets array of payment media restricted for this product
     * within a geographical region.
     * @param paymentMedia array of payment media
     */
    void setPaymentMedia(IBPaymentMedia[] paymentMedia);

    /**
     * A geography type string stored alongside the region.
     */
    String getGeogType();

    /**
     * Stored as a plain string.
     */
    void setGeogType(String useGeogAsType);

    /**
     * returns IBProduct ID
     */
    BigDecimal getProduct();

    /**
     * Takes the product object, while getProduct returns only its BigDecimal id.
     */
    void setProduct(IBProduct product);

    /**
     * A raw Vector of payment statuses.
     */
    Vector getPaymentStatus();

    /**
     * Replaces the whole payment status vector.
     */
    void setPaymentStatus(Vector paymentStatus);

    /**
     * Adds a restriction for one payment medium.
     */
    void addNewTenderRestrict(IBPaymentMedia pm);

    /**
     * Removes a restriction by its position, not by its payment medium.
     */
    void deleteTenderRestrict(int i);

    /**
     * Sets up restrictions from a product id and a region.
     */
    void setUpRestrictions(BigDecimal product, IBGeographicalRegion geogRegion);



}
