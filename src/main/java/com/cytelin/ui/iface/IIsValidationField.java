/*
 * Declares a field that takes IHasValidationFieldGroup components and hands back a raw Vector of
 * its validation group.
 */
package com.cytelin.ui.iface;

import java.util.Vector;

public interface IIsValidationField {
	public abstract void addValidationField(IHasValidationFieldGroup field);
	public abstract Vector getValidationFieldGroup();
}
