/*
 * Declares a price band with code, name, active and tax-included flags, an IBCurrency and an
 * owning org unit, loadable by name or id. It can also be fetched by org unit or by a QCondition.
 * getCache returns a nested cache type used for comparison.
 */
package com.cytelin.v21.iface.bobject;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;
import uk.co.datafit.system.query.QCondition;

public interface IBPriceBand extends IBusinessObject {

	java.math.BigDecimal getId();

	String getCode();
	void setCode(String value);

	String getName();
	void setName(String value);

	boolean getActive();
	void setActive(boolean value);

	boolean getTaxIncluded();
	void setTaxIncluded(boolean value);

	IBCurrency getCurrency() throws VException;

	void setCurrency(IBCurrency value);
	IBOrgUnit getOrgUnit() throws VException;

	void setOrgUnit(IBOrgUnit value);
	/**
	 * A boolean test on the band; its getter-style counterparts above all have setters, but this
	 * one does not.
	 */
	boolean isAllocatedToProductGroupOrOrgUnit();

	boolean load(String priceBandName) throws VException;

	boolean loadById(java.math.BigDecimal value) throws VException;

	IBPriceBand[] fetchAll() throws VException;

	IBPriceBand[] fetchByOrgUnit(IBOrgUnit orgUnit) throws VException;

	/**
	 * Returns IBusinessObject[] rather than IBPriceBand[], so callers must cast.
	 */
	IBusinessObject[] fetchCondition(QCondition qCondition) throws VException;

	IBPriceBandCache getCache();

	interface IBPriceBandCache {
		/**
		 * Declared with an IBPriceBandCache parameter, so it overloads rather than overrides
		 * Object.equals, and a call through an Object-typed reference uses Object.equals instead.
		 */
		boolean equals(IBPriceBandCache other);
	}
}
