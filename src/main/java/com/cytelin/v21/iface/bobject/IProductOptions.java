/*
 * Declares paired accessors for a product's options: each option has one setter and one getter,
 * with eight boolean flags and one integer capture-address setting, and no call order is declared.
 */
package com.cytelin.v21.iface.bobject;

/**
 * This interface defines the options for a product
 *
 */
public interface IProductOptions {
	/**
	 * Takes an int rather than a boolean, and the interface states no allowed range.
	 */
	public void setCaptureAddress(int captureAddress);
	
	public int getCaptureAddress();
	
	public void setLoyaltyProduct(boolean loyaltyProduct);

	/**
	 * Boolean getters here use the get prefix, not is.
	 */
	public boolean getLoyaltyProduct();

	public void setRefundable(boolean refundable);

	public boolean getRefundable();

	public void setDiscountable(boolean discountable);

	public boolean getDiscountable();

	public void setStaffDiscountable(boolean staffDiscountable);

	public boolean getStaffDiscountable();

	public void setRepeatSale(boolean repeatSale);

	public boolean getRepeatSale();

	public void setQuantitySale(boolean quantitySale);

	public boolean getQuantitySale();

	public void setForceEntry(boolean forceEntry);

	public boolean getForceEntry();

	public void setExtraRefund(boolean extraRefund);

	public boolean getExtraRefund();
}
