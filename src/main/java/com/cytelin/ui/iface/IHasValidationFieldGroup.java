package com.cytelin.ui.iface;

/**
 * Defines a component that has a group of validation fields.
 */
public interface IHasValidationFieldGroup	{
/**
 * Sets the validation fields.
 * 
 * @param validationFields
 */
public abstract void setValidationFields(String validationFields);
/**
 * Returns the validation fields.
 */
public abstract String getValidationFields();
}
