package com.cytelin.v21.iface.bobject;

import java.math.BigDecimal;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;

/**
 * Used to distinguish the relationship between the source product and the
 * target product used within a product link.
 */
public interface IBProductLinkType extends IBusinessObject {
    /** Returns the id. */
    BigDecimal getId();

    /** Returns the type. */
    int getType();

    /** Sets the type. */
    void setType(int type);

    /** Returns the name. */
    String getName();

    /** Sets the name. */
    void setName(String name);

    /** Returns the constant. */
    int getConstant();

    /** Sets the constant. */
    void setConstant(int constant);

    /** Load the type. */
    boolean load(int type) throws VException;
    /** Load the <em>kitLink</em> type. */
    boolean loadByKitLinkConstant() throws VException;
    /** Load the <em>kitHeader</em> type. */
    boolean loadByKitHeaderConstant() throws VException;
    /** Load the <em>kitComponent</em> type. */
    boolean loadByKitComponentConstant() throws VException;
    /** Load the <em>supercededProduct</em> type. */
    boolean LoadsupercededProductConstant() throws VException;
    /** Load the <em>supercededLink</em> type. */
    boolean LoadsupercededLinkConstant() throws VException;
    /** Load the <em>relationshipReplacementProduct</em> type. */
    boolean loadByReplacementProductConstant() throws VException;
    /** Load the <em>styleHeader</em> type. */
    boolean LoadstyleHeaderConstant() throws VException;
    /** Load the <em>styleLink</em> type. */
    boolean LoadstyleLinkConstant() throws VException;
    /** Load the <em>styleCombination</em> type. */
    boolean LoadstyleCombinationConstant() throws VException;
    /** Load the <em>relationshipProduct</em> type. */
    boolean loadByProductConstant() throws VException;
    /** Load the <em>relationshipAlternativeLink</em> type. */
    boolean loadByAlternativeLinkConstant() throws VException;
    /** Load the <em>relationshipAlternativeProduct</em> type. */
    boolean loadByAlternativeProductConstant() throws VException;
    /** Load the <em>relationshipAdditionalHeader</em> type. */
    boolean loadByAdditionalHeaderConstant() throws VException;
    /** Load the <em>relationshipAdditionalProductLink</em> type. */
    boolean loadByAdditionalProductLinkConstant() throws VException;
    /** Load the <em>relationshipAdditionalProduct</em> type. */
    boolean loadByAdditionalProductConstant() throws VException;
    /** Load the <em>relationshipUpgradedProduct</em> type. */
    boolean loadByUpgradedProductConstant() throws VException;
    /** Load the <em>relationshipUpgradeLink</em> type. */
    boolean loadByUpgradeLinkConstant() throws VException;
    /** Load the <em>relationshipUpgradeProduct</em> type. */
    boolean loadByUpgradeProductConstant() throws VException;

    /**
     * Loads by record id, as opposed to load(int type), which matches the type number.
     */
    boolean loadById(BigDecimal id) throws VException;
    /**
     * Filters by type, with a group filter flag and a level.
     */
    IBProductLinkType[] fetchGroupByType(IBProductLinkType type,boolean groupFilter,int level) throws VException;
    /**
     * Returns every link type.
     */
    IBProductLinkType[] fetchAll() throws VException;
}
