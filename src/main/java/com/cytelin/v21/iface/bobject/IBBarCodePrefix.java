/*
 * Declares the contract for a bar code prefix rule. It holds a prefix code and start position,
 * plus start, length and multiplier integers for a price within the code, an owning IBProductGroup
 * and an IBValidationCode usage. isCoupon, isEmbeddedPrice, getConstant and getPrefixConstants
 * have no setters. Unlike most records here, the id getter is getPrefixId and its loader is
 * loadByPrefixId.
 */
package com.cytelin.v21.iface.bobject;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;

/**
 * Interface to the BarCodePrefix BO.Prefixes of a bar code, used to parse, validate and load
 * a bar scanned barcode
 */

public interface IBBarCodePrefix extends IBusinessObject {

	public java.math.BigDecimal getPrefixId();
	public int getPrefixStart();
	public void setPrefixStart(int p_prefixStart);
	public int getPriceStart();
	public void setPriceStart(int p_priceStart);
	public int getPriceLength();
	public void setPriceLength(int p_priceLength);
	public int getPriceMultiplier();
	public void setPriceMultiplier(int p_priceMultiplier);
	public IBProductGroup getProductGroup();
	public void setProductGroup(IBProductGroup owner);
	public String getPrefixCode();
	public void setPrefixCode(String p_prefixCode);
	public IBValidationCode getBarcodeUsage();
	public void setBarcodeUsage(IBValidationCode p_barcodeUsage);
	public int getConstant();
	public boolean isCoupon();
	public boolean isEmbeddedPrice();
	public int[] getPrefixConstants();
	public boolean loadByPrefixId(java.math.BigDecimal p_prefixId)
				throws VException;
	public boolean load(String p_prefixCode)
				throws VException;
	public IBBarCodePrefix[] fetchAll()
				throws VException;
}
