package com.cytelin.v21.iface.bobject;

import java.math.BigDecimal;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;
import uk.co.datafit.util.LocalTimestamp;

/**
 * A product group owned by an organisational unit, with a code, name and flags. It sits in one or
 * more product group structures, and its place in each is held by IBProductGroupStructureLink
 * records.
 */
public interface IBProductGroup extends IBusinessObject {
    /** Returns the product group id. */
    BigDecimal getID();
    /** Returns the product group id. */
    BigDecimal getId();

    /** Returns the code. */
    String getCode() throws VException;

    /** Sets the code. */
    void setCode(String code) throws VException;

    /** Returns the org unit. */
    IBOrgUnit getOrgUnit() throws VException;

    /** Sets the org unit. */
    void setOrgUnit(IBOrgUnit orgUnit) throws VException;

    /** Returns the name. */
    String getName() throws VException;

    /** Sets the name. */
    void setName(String name) throws VException;

    /** Returns the description. */
    String getDescription() throws VException;

    /** Sets the description. */
    void setDescription(String description) throws VException;

    /** Returns the date. */
    LocalTimestamp getDate() throws VException;

    /** Returns the modified date. */
    LocalTimestamp getModifiedDate() throws VException;

    /** Sets the modified date. */
    void setModifiedDate(LocalTimestamp modifiedDate) throws VException;

    /** Returns the merchandising flag. */
    boolean isMerchandising() throws VException;

    /** Sets the merchandising flag. */
    void setMerchandising(boolean merchandising) throws VException;

    /** Returns the <code>addressCaptureRequired</code> property. */
    boolean isAddressCaptureRequired() throws VException;

    /** Sets the <code>addressCaptureRequired</code> property. */
    void setAddressCaptureRequired(boolean addressCaptureRequired) throws VException;

    /** Returns <code>true</code> if this record is dirty, otherwise <code>false</code> is
     *  returned. */
    boolean isDirty();


    //{{IBProductGroup_OP_DICT_BEGIN
    IBProductGroup[] fetchByOrgUnitProductStructure(IBOrgUnit org_unit ,IBProductGroupStructure[] prodg_structs) throws VException;
    /**
     * Returns every product group, with no filter by organisational unit or structure.
     */
    IBProductGroup[] fetchAll() throws VException;
    /**
     * Takes the organisational unit as a raw id, while the load overload below takes the unit
     * object.
     */
    IBProductGroup[] fetchByOrgUnit(BigDecimal org_unit) throws VException;
    /**
     * The same code can occur under different organisational units, so the unit and the code are
     * passed together.
     */
    boolean load(IBOrgUnit orgUnit, String code) throws VException;
    boolean load(String name) throws VException;
    boolean loadById(BigDecimal id) throws VException;
    IBProductGroup[] fetchByGroupType(IBProductGroupType type) throws VException;
    IBProductGroup[] fetchByGroupAndType(IBProductGroupType type, IBProductGroup group) throws VException;
    IBProductGroup[] fetchByMerchandisedGroupsOnly(boolean isMerchandised) throws VException;
    IBProductGroup[] fetchAllForProduct(IBProduct product) throws VException;
    /**
     * Checks this group against the given structure. The result can differ from one structure to
     * another.
     */
    boolean isValidInStructure(IBProductGroupStructure structure) throws VException;
    /**
     * The parent depends on the structure, because the same group can hang under different parents
     * in different structures.
     */
    IBProductGroup getParent(IBProductGroupStructure structure) throws VException;
    IBProductGroupRestrictions[] getProductGroupRestrictions() throws VException;
    /**
     * Wraps raw generated records as business objects, in the same order as the input array.
     */
    IBusinessObject[] wrapCodegenRecords(Object[] recs) throws VException;
    //}}IBProductGroup_OP_DICT_END
}
