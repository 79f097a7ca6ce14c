/*
 * Declares a payment media record with a name, a media type, an IBCurrency, a euro flag and a
 * class name string, loadable by name or id.
 */
package com.cytelin.v21.iface.bobject;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;

public interface IBPaymentMedia extends IBusinessObject {

	java.math.BigDecimal getId();

	String getName();
	/**
	 * setName declares VException, unlike most setters in these interfaces.
	 */
	void setName(String value) throws VException;

	IBMediaType getMediaType() throws VException;
	void setMediaType(IBMediaType value) throws VException;

	IBCurrency getCurrency() throws VException;
	void setCurrency(IBCurrency value) throws VException;

	boolean getAlwaysEuro();
	void setAlwaysEuro(boolean value);

	String getClassName();
	void setClassName(String value);

	boolean load(String paymentMediaName) throws VException;

	boolean loadById(java.math.BigDecimal value) throws VException;

	IBPaymentMedia[] fetchAll() throws VException;

	/**
	 * Returns a boolean, not an array like fetchAll, even though its name begins with fetch.
	 */
	boolean fetchByMediaType(IBMediaType mediaType) throws VException;
}
