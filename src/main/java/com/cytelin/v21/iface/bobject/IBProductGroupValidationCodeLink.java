package com.cytelin.v21.iface.bobject;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;

/**
 * A dictionary defining the product group validation codes. This decides if a
 * validation code is mandatory for the product group.
 */
public interface IBProductGroupValidationCodeLink extends IBusinessObject {
    /** Returns the product group. */
    IBProductGroup getProductGroup() throws VException;

    /** Sets the product group. */
    void setProductGroup(IBProductGroup productGroup) throws VException;

    /** Returns the validation code. */
    IBProductValidationCode getProdValCode() throws VException;

    /** Sets the validation code. */
    void setProdValCode(IBProductValidationCode prodValCode) throws VException;

    /** Returns <code>true</code> if a product group's validation code is mandatory. */
    boolean getMandatory();

    /** Sets if a product group's validation code is mandatory. */
    void setMandatory(boolean mandatory);

    /**
     * Returns a default value for the prod group and validation code link, so it is associated with all product in the pg
     * by default
     */
    String getFlexValue();

    /** Sets a default value for the prod group and validation code link, so it is associated with all product in the pg */
    void setFlexValue(String value);

    /**
     * This operation fetches dictionary IBProductGroupValidationCodeLink.
     */
    IBProductGroupValidationCodeLink[] fetchAll() throws VException;

    /**
     * This operation fetches dictionary IBProductGroupValidationCodeLink.
     */
    IBProductGroupValidationCodeLink[] fetchByProductGroup(IBProductGroup parent) throws VException;

    /** Returns <code>true</code> if the loadBy operation is successful. */
    boolean load(IBProductGroup parent1, IBProductValidationCode parent2) throws VException;

    /**
     * The validation value linked to this group and code pair.
     */
    IBProductValidationValue getProductValidationValue() throws VException;
    
    /**
     * Setter partner of getProductValidationValue. It may throw VException.
     */
    void setProductValidationValue(IBProductValidationValue value) throws VException;
}
