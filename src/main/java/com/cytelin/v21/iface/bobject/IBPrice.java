/*
 * Declares a price record tying a product, price band, price code, unit of sale and selling code
 * to a BigDecimal price valid between LocalTimestamp from and to dates. The fetchBy overloads
 * narrow by more criteria in turn, the fullest adding a LocalDate effective date, and one keys by
 * selling code instead of product.
 */
package com.cytelin.v21.iface.bobject;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;
import uk.co.datafit.util.LocalDate;
import uk.co.datafit.util.LocalTimestamp;

public interface IBPrice extends IBusinessObject {

	java.math.BigDecimal getId();

	LocalTimestamp getFromDate();
	void setFromDate(LocalTimestamp value);

	LocalTimestamp getToDate();
	void setToDate(LocalTimestamp value);

	java.math.BigDecimal getPrice();
	void setPrice(java.math.BigDecimal value);

	LocalTimestamp getCreatedDateTime();

	void setCreatedDateTime(LocalTimestamp value);

	LocalTimestamp getModifiedDateTime();

	void setModifiedDateTime(LocalTimestamp value);

	boolean getTaxIncluded();
	void setTaxIncluded(boolean value);

	IBProduct getProduct() throws VException;

	void setProduct(IBProduct value);
	IBPriceBand getPriceBand() throws VException;

	void setPriceBand(IBPriceBand value);
	IBPriceCode getPriceCode() throws VException;

	void setPriceCode(IBPriceCode value);
	/**
	 * Unit of sale and selling code are BigDecimal here and their getters declare VException,
	 * whereas one fetchBy overload and findMinimumPrice take an IBSellingCode object.
	 */
	java.math.BigDecimal getUnitOfSale() throws VException;

	void setUnitOfSale(java.math.BigDecimal value);
	java.math.BigDecimal getSellingCode() throws VException;

	void setSellingCode(java.math.BigDecimal value);
	IBPrice[] fetchAll() throws VException;

	IBPrice[] fetchBy(IBProduct product) throws VException;

	IBPrice[] fetchBy(IBProduct product, IBPriceBand priceBand, IBPriceCode priceCode) throws VException;

	IBPrice[] fetchBy(IBProduct product, IBPriceBand priceBand, IBPriceCode priceCode, LocalDate effectiveDate) throws VException;

	/**
	 * Same shape as the overload above, but keyed by an IBSellingCode object instead of a product.
	 */
	IBPrice[] fetchBy(IBSellingCode sellingCode, IBPriceBand priceBand, IBPriceCode priceCode, LocalDate effectiveDate) throws VException;

	/**
	 * findStandardPrice and both findMinimumPrice overloads declare no VException, unlike the
	 * fetchBy methods.
	 */
	IBPrice findStandardPrice(IBProduct product, IBOrgUnit orgUnit);

	IBPrice findMinimumPrice(IBProduct product);

	IBPrice findMinimumPrice(IBSellingCode sellingCode);

	boolean loadById(java.math.BigDecimal value) throws VException;

	/**
	 * Takes five criteria, with from and to as LocalTimestamp rather than the LocalDate used by
	 * fetchBy.
	 */
	boolean load(IBProduct product, IBPriceBand priceBand, IBPriceCode priceCode, LocalTimestamp fromDate, LocalTimestamp toDate) throws VException;

	/**
	 * Takes an int limit and declares VException.
	 */
	void deleteObsoletePrices(int maxPrices) throws VException;
}
