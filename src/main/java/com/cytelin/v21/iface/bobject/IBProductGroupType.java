/*
 * Describes one level of a product group hierarchy: a named and numbered level that may be
 * mandatory, that points to a parent type (as an object and as an id) and to a product group
 * structure, and that can be fetched or loaded by structure, organisational unit, parent id or
 * level.
 */
package com.cytelin.v21.iface.bobject;

import java.math.BigDecimal;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;

/**
 * Defines the relationship between type, product group and structure.
 */
public interface IBProductGroupType extends IBusinessObject {

    BigDecimal getId();

    void setLevelName(String levelName);

    String getLevelName();

    void setLevelDescription(String levelDescription);

    String getLevelDescription();

    void setParentGroupType(IBProductGroupType parentGroupType);

    IBProductGroupType getParentGroupType();

    void setParentGroupId(BigDecimal parentGroupId);

    BigDecimal getParentGroupId();

    void setLevel(int level);

    int getLevel();

    void setMandatory(boolean mandatory);

    boolean getMandatory();

    void setGroupStructureLink(IBProductGroupStructure groupStructureLink);

    IBProductGroupStructure getGroupStructureLink();

    IBProductGroupType[] fetchAll() throws VException;

    IBProductGroupType[] fetchBy(IBProductGroupStructure parent, IBOrgUnit org)
            throws VException;

     /**
      * Unlike the other fetch methods it returns the base business object type, so callers must
      * cast each element to use it as a group type.
      */
     IBusinessObject[] fetchGroupByStructure(BigDecimal id) throws VException;

    boolean load(BigDecimal id) throws VException;

    boolean loadById(BigDecimal id) throws VException;

    /**
     * Takes the same structure and unit as fetchBy plus a level number, and returns a boolean
     * rather than an array.
     */
    boolean loadBy(IBProductGroupStructure parent, IBOrgUnit org, int level)
            throws VException;

    IBProductGroupType[] fetchByParentId(BigDecimal id) throws VException;

    IBProductGroupType[] fetchByStructureLevel(BigDecimal id, int level)
            throws VException;

}
