package com.cytelin.v21.iface.bobject;

import java.math.BigDecimal;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;

/**
 * Includes an association between child and parent product group associations within a
 * hierarchical product group structure.
 */
public interface IBProductGroupStructureLink extends IBusinessObject {
    /** Returns the id. */
    BigDecimal getId();

    /** Returns <code>true</code> means the product group can belong to anything. */
    boolean getCanBeRanged();

    /** Sets the state of the <code>canBeRanged</code> attribute. */
    void setCanBeRanged(boolean canBeRanged);

    /** Returns the product group. */
    BigDecimal getProductGroup();

    /** Sets the attribute <code>productGroup</code>. */
    void setProductGroup(BigDecimal productGroup);

    /** Returns the product group structure. */
    BigDecimal getProductGroupStructure();

    /** Sets the attribute <code>productGroupStructure</code>. */
    void setProductGroupStructure(BigDecimal productGroupStructure);

    /** Returns the Id of the parent product group. */
    BigDecimal getParent();

    /** Sets the attribute <code>parent</code>. */
    void setParent(BigDecimal parent);

    /** Returns the Id of the child product group. */
    BigDecimal getChild();

    /** Sets the attribute <code>child</code>. */
    void setChild(BigDecimal child);

    /** Returns the sequence when displayed. */
    int getDisplaySequence();

    /** Sets the attribute <code>displaySequence</code>. */
    void setDisplaySequence(int displaySequence);

    /** Returns the product group type Id. */
    BigDecimal getProductGroupType();

    /** Sets the attribute <code>productGroupType</code>. */
    void setProductGroupType(BigDecimal productGroupType);


    //{{IBProductGroupStructureLink_OP_DICT_BEGIN
    /** Fetch all product group structure link records. */
    IBProductGroupStructureLink[] fetchAll() throws VException;
    /** Dictionary fetchByStructure. */
    IBProductGroupStructureLink[] fetchByStructure(BigDecimal structure) throws VException;
    /** Dictionary fetchByChild. */
    IBProductGroupStructureLink[] fetchByChild(BigDecimal child) throws VException;
    /**
     * Resolves the BigDecimal structure id held in this link to the structure object.
     */
    IBProductGroupStructure getProdGroupStructure() throws VException;
    /**
     * Loads one link by its own id.
     */
    boolean loadById(BigDecimal id) throws VException;
    /**
     * Finds the link for one group at one level type within one structure.
     */
    boolean loadBy(IBProductGroupStructure structure,IBProductGroupType type,IBProductGroup group) throws VException;
    /**
     * Both arguments are raw ids: the structure and the product group.
     */
    IBProductGroupStructureLink[] fetchByStructureProdGroup(BigDecimal structure,BigDecimal pgroup)
            throws VException;
    /**
     * Returns the children listed under the given parent within one structure.
     */
    IBProductGroupStructureLink[] fetchByStructureParent(BigDecimal structure,BigDecimal parent)
            throws VException;
    /**
     * Returns the links in which the given group is the child within one structure.
     */
    IBProductGroupStructureLink[] fetchByStructureChild(BigDecimal structure,BigDecimal child)
            throws VException;
    /**
     * Returns every link of one level type within a structure.
     */
    IBProductGroupStructureLink[] fetchBy(IBProductGroupStructure structure,IBProductGroupType type)
            throws VException;
    /**
     * Resolves getProductGroup's id to the group object.
     */
    IBProductGroup getProdGroup() throws VException;
    /**
     * Resolves getChild's id to the group object.
     */
    IBProductGroup getChildProdGroup() throws VException;
    /**
     * Searches across all structures, since no structure argument is taken.
     */
    IBProductGroupStructureLink[] fetchByProductGroup(BigDecimal pgId) throws VException;
    /**
     * Resolves getProductGroupType's id to the type object.
     */
    IBProductGroupType getProdGroupType() throws VException;
    /**
     * Narrows to one child at one level type within one structure.
     */
    IBProductGroupStructureLink[] fetchByStructureTypeChild(BigDecimal structure,BigDecimal type,
            BigDecimal childId) throws VException;
    /**
     * Returns groups rather than links, for one level type in one structure.
     */
    IBProductGroup[] fetchProdGroupsByStuctureType(BigDecimal structure,BigDecimal type)throws VException;
    //}}IBProductGroupStructureLink_OP_DICT_END
}
