package com.cytelin.v21.iface.bobject;

import java.math.BigDecimal;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;

/**
 * For each order unit we can define which price code options are available.
 */
public interface IBPriceCodeOrguLink extends IBusinessObject {
    /** Returns the id. */
    BigDecimal getId();

    /** Returns the price code. */
    IBPriceCode getPriceCode() throws VException;

    /**
     * Setter partner of getPriceCode. The getter may throw VException, but this setter declares
     * none.
     */
    void setPriceCode(IBPriceCode priceCode);

    /** Returns the organisational unit. */
    IBOrgUnit getOrgUnit() throws VException;

    /**
     * Setter partner of getOrgUnit, the unit at which this price code option applies.
     */
    void setOrgUnit(IBOrgUnit orgUnit);

    /** If the price code should be visible at the given store. */
    boolean getVisible();

    /**
     * Sets the current visibility only. getInitiallyVisible has no setter here, so callers cannot
     * change the initial state through this interface.
     */
    void setVisible(boolean visible);

    /** Returns the initially visible state. */
    boolean getInitiallyVisible();

    /** If the price code selection is mandatory. */
    boolean getRequired();

    /** Set the required state. */
    void setRequired(boolean required);

    /** If the price code price should include tax. */
    boolean getTaxIncluded();

    /**
     * Tax included and tax excluded are two separate flags. Nothing in this interface keeps them
     * mutually exclusive.
     */
    void setTaxIncluded(boolean taxIncluded);

    /** If the price code price should exclude tax. */
    boolean getTaxExcluded();

    /**
     * Setter partner of getTaxExcluded. It is independent of setTaxIncluded.
     */
    void setTaxExcluded(boolean taxExcluded);

    /** Returns the sequence. */
    int getSequence();

    /** Sets the sequence. */
    void setSequence(int sequence);


    //{{IBPriceCodeOrguLink_OP_DICT_BEGIN
    boolean loadById(BigDecimal id) throws VException;
    /**
     * Returns every link, with no filter by store.
     */
    IBPriceCodeOrguLink[] fetchAll() throws VException;
    /**
     * This overload filters by a store given as a raw id.
     */
    IBPriceCodeOrguLink[] fetchAll(BigDecimal store) throws VException;
    /**
     * Same filter as the overload above, but it takes the organisational unit object instead of
     * its id.
     */
    IBPriceCodeOrguLink[] fetchByOrgUnit(IBOrgUnit store) throws VException ;
    //}}IBPriceCodeOrguLink_OP_DICT_END
}
