/*
 * Records a stop for one product at one organisational unit, with a user, a validation code, a
 * start-to-end date range, and creation and modification timestamps together with the creating and
 * modifying user ids.
 */
package com.cytelin.v21.iface.bobject;

import java.math.BigDecimal;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;
import uk.co.datafit.util.LocalDate;
import uk.co.datafit.util.LocalTimestamp;

/**
 * Provides dictionary records of the products where the delivery entry screen will
 * 'pop up' the Cancel Product Stop Details Dialog.
 */
public interface IBProductStop extends IBusinessObject {

    /**
     * Takes an id but returns an array, so callers read the match from the returned elements.
     */
    IBProductStop[] fetchRecordById(BigDecimal id) throws VException;

    IBProductStop[] fetchAll() throws VException;

    void setDateCreated(LocalTimestamp dateCreated);
    LocalTimestamp getDateCreated();

    void setOrgUnit(IBOrgUnit orgUnit);
    IBOrgUnit getOrgUnit() throws VException;

    void setUser(IBAppUser user);
    IBAppUser getUser() throws VException;

    void setValidationCode(IBValidationCode valCode);
    IBValidationCode getValidationCode() throws VException;

    void setProductId(BigDecimal prodId);
    BigDecimal getProductId();

    /**
     * The creating and modifying users are held as plain ids, separate from the user object
     * returned by getUser.
     */
    void setUserIdCreating(BigDecimal creatingUserId);
    BigDecimal getUserIdCreating();

    void setUserIdModifying(BigDecimal modifyingUserId);
    BigDecimal getUserIdModifying();

    void setDateModfied(LocalTimestamp dateModfied);
    LocalTimestamp getDateModified();

    /**
     * Start and end are plain dates, while the created and modified values are timestamps.
     */
    void setStartDate(LocalDate startDate);
    LocalDate getStartDate();

    void setEndDate(LocalDate endDate);
    LocalDate getEndDate();


    /**
     * This operation fetches dictionary IBProductStop.
     */
    IBProductStop[] fetchByProductStore(IBProduct prod, IBOrgUnit vorgu) throws VException;

}
