/*
 * Declares a price code with code, name, an int constant and a creation timestamp, loadable by
 * name, constant or id. It also exposes the known constants and their names as two arrays and a
 * nested cache type for comparison.
 */
package com.cytelin.v21.iface.bobject;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;
import uk.co.datafit.util.LocalTimestamp;

public interface IBPriceCode extends IBusinessObject {

	java.math.BigDecimal getId();

	String getCode();
	void setCode(String value);

	String getName();
	void setName(String value);

	int getConstant();
	void setConstant(int value);

	LocalTimestamp getCreated();

	/**
	 * Returns int constants, while the next method returns names as a separate array.
	 */
	int[] getPriceCodeConstants();

	String[] getPriceCodeConstantNames();

	boolean load(String value) throws VException;

	boolean loadByConstant(int value) throws VException;

	boolean loadById(java.math.BigDecimal value) throws VException;

	IBPriceCode[] fetchAll() throws VException;

	IBPriceCodeCache getCache();

	interface IBPriceCodeCache {
		/**
		 * Like the price band cache, this overloads Object.equals, so only calls made with
		 * IBPriceCodeCache-typed arguments reach it.
		 */
		boolean equals(IBPriceCodeCache other);
	}
}
