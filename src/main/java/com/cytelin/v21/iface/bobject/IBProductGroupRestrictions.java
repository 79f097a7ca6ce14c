package com.cytelin.v21.iface.bobject;

import java.math.BigDecimal;
import java.util.Vector;

import uk.co.datafit.system.iface2.IBusinessObject;

/**
 * Restrictions applying to a group within a particular geographical region.
 */
public interface IBProductGroupRestrictions extends IBusinessObject {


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
    IBGeogRegionProductGroupLink getOpMinAge();

    /**
     * Sets operator minimum age
     * @param opMinAge
     */
    void setOpMinAge(int opMinAge);

    /**
     * Returns customer minimum age
     * @return customer minimum age
     */
    IBGeogRegionProductGroupLink getCustMinAge();

    /**
     * Sets customer minimum age
     * @param custMinAge
     */
    void setCustMinAge(int custMinAge);

    /**
     * Returns lottery prize maximum
     */
    IBGeogRegionProductGroupLink getLotteryMaxPrize();

    /**
     * Sets lottery prize maximum
     * @param lotteryMaxPrize
     */
    void setLotteryMaxPrize(int lotteryMaxPrize);

    /**
     * Returns standard VAT rate
     */
    IBGeogRegionProductGroupLink getStdTax();

    /**
     * Sets standard VAT rate
     * @param stdTax
     */
    void setStdTax(int stdTax);

    /**
     * Returns resale block status
     */
    IBGeogRegionProductGroupLink getResaleBlock();

    /**
     * Sets resale block status
     * @param resaleBlock
     */
    void setResaleBlock(int resaleBlock);


    /**
     * Returns array of payment media restricted in this product group
     * within a geographical region.
     */
    IBPaymentMedia[] getPaymentMedia();

    /**
     * Sets array of payment media restricted in this product group
     * within a geographical region.
     * @param paymentMedia array of payment media
     */
    void setPaymentMedia(IBPaymentMedia[] paymentMedia);

    /**
     * A geography type string stored alongside the region.
     */
    String getGeogType();

    /**
     * The parameter name suggests a type taken from the geography. The value is stored as a plain
     * string.
     */
    void setGeogType(String useGeogAsType);

    /**
     * returns IBProductGroup ID
     */
    BigDecimal getProductGroup();

    /**
     * Takes the group object, while getProductGroup returns only its BigDecimal id.
     */
    void setProductGroup(IBProductGroup productGroup);

    /**
     * A raw Vector of payment statuses. Element types are not fixed by this interface.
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
     * Sets up restrictions from a group id and a region. The group is passed as an id here, not as
     * an object.
     */
    void setUpRestrictions(BigDecimal productGroup, IBGeographicalRegion geogRegion);



}
