/*
 * Declares a support service that checks a field on a panel by validator name, returning a boolean
 * or throwing VException.
 */
package com.cytelin.ui.iface;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface.ISupport;

/**
 * Interface to the Validator interface.
 *
 */
public interface IValidator extends ISupport
{
    boolean validate(IVPanel vPanel, Object field,
        String validatorName) throws VException;
}
