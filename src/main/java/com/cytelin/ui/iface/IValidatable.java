package com.cytelin.ui.iface;

/**
 * Interface that allows a Component to be validatable.
 *
 */
public interface IValidatable
{
    /**
     * There are two validator names, normal and add; setUseAddValidator switches between them.
     */
    void setValidatorName(String validatorName);
    String getValidatorName();
    void setAddValidatorName(String addValidatorName);
    String getAddValidatorName();
    void setPanel(IVPanel vPanel);
    /**
     * Returns a boolean result of validating remotely.
     */
    boolean remoteValidate();
    void setUseAddValidator(boolean useAddValidator);
}
