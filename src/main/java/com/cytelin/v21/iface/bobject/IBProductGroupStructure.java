package com.cytelin.v21.iface.bobject;

import java.math.BigDecimal;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;
import uk.co.datafit.util.LocalDate;

/**
 * This is the structure, known as the
 * productgroup structure.
 */
public interface IBProductGroupStructure extends IBusinessObject {

    /**
     * Returns the id.
     */
    BigDecimal getID() throws VException;
    /**
     * Returns the organisational unit.
     */
    IBOrgUnit getOrgUnit() throws VException;
    /**
     * Set the organisational unit.
     */
    void setOrgUnit(IBOrgUnit orgUnit) throws VException;
    /**
     * Returns the name.
     */
    String getName() throws VException;
    /**
     * Set the name.
     */
    void setName(String name) throws VException;
    /**
     * Returns the description.
     */
    String getDescription() throws VException;
    /**
     * Set the description.
     */
    void setDescription(String description) throws VException;
    /**
     * Returns the date the structure is from.
     */
    LocalDate getFromDate() throws VException;
    /**
     * Set the date the structure is from.
     */
    void setFromDate(LocalDate fromDate) throws VException;
    /**
     * Returns the last date the structure is valid
     */
    LocalDate getToDate() throws VException;
    /**
     * Set the date the structure is valid until.
     */
    void setToDate(LocalDate toDate) throws VException;
    /**
     * Effectively is the structure the latest active structure.
     */
    boolean isActive() throws VException;
    /**
     * Sets if the structure should be used.
     */
    void setActive(boolean active) throws VException;
    /**
     * Sets if the structure is used for merchandising, style processing or other.
     */
    void setConstant(int constant) throws VException;
    /**
     * Returns the constant value for the 'constant' type of structure, typically merchandising or styles or other
     */
    int getConstant() throws VException;
    /**
     * Returns the maximum number of levels.
     */
    int getMaxLevel() throws VException;
    /**
     * Sets the maximum number of levels.
     */
    void setMaxLevel(int maxLevel) throws VException;
    /**
     * Returns <code>true</code> if this record is dirty, otherwise <code>false</code> is
     * returned.
     */
    boolean isDirty();


    //{{IBProductGroupStructure_OP_DICT_BEGIN
    /** Dictionary load. */
    void loadByID(BigDecimal id) throws VException;
    /** Dictionary fetchAll. */
    IBProductGroupStructure[] fetchAll() throws VException;
    /** Dictionary fetchByOrgUnitAndConstant. */
    IBProductGroupStructure[] fetchByOrgUnitAndConstant(IBOrgUnit vorg, int constant) throws VException;
    /** Dictionary fetch. */
    IBProductGroupStructure[] fetchByOrgUnit(IBOrgUnit org_unit) throws VException;
    /** Dictionary load. */
    boolean loadByName(String struct_name) throws VException;
    /** Dictionary load. */
    boolean loadByOrguNameConstant(IBOrgUnit org, String struct_name, Integer constant) throws VException;
    /** Dictionary load. */
    boolean loadBy(IBOrgUnit org, int constant, boolean active) throws VException;
    /**
     * Same lookup as loadByOrguNameConstant, with a date added, presumably to pick the structure
     * valid on that day.
     */
    boolean loadByOrguNameConstantDate(IBOrgUnit org, String struct_name, Integer constant,LocalDate dt) throws VException;
    /**
     * Returns a new structure copied from this one.
     */
    IBProductGroupStructure copyStructure() throws VException;
    /**
     * Records the structure that this one was copied from.
     */
    void setCopy(IBProductGroupStructure parent);
    /**
     * Fetches structures of the merchandising kind only.
     */
    IBProductGroupStructure[] fetchMerchStructures() throws VException;
    /**
     * The type argument is an int, matched against the 'constant' of each structure.
     */
    IBProductGroupStructure[] fetchStructures(int type) throws VException;
    /**
     * Loads by id. Unlike loadByID above, which returns void, this reports the result as a
     * boolean.
     */
    boolean load(BigDecimal id) throws VException;
    /**
     * The type is a string, while getConstant gives it as an int.
     */
    String getType() throws VException ;
    //}}IBProductGroupStructure_OP_DICT_END
}
