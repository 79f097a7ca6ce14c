/*
 * Declares a discount type business object with an id, a type code, a description and a required
 * flag. loadByType returns only a boolean, while fetchByDiscountType takes the same kind of String
 * and returns an IBDiscountType.
 */
package com.cytelin.v21.iface.bobject;

import java.math.BigDecimal;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;

public interface IBDiscountType extends IBusinessObject {
	public BigDecimal getId();
	public String getType();
	public void setType(final String type);
	public String getDescription();
	public void setDescription(final String description);
	public boolean getRequired();
	public void setRequired(final boolean required);

	public boolean loadByType(final String type) throws VException;
	public IBDiscountType fetchByDiscountType(final String discountType) throws VException;
}
