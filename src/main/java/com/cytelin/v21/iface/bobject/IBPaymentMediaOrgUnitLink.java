/*
 * Declares a link record between a payment media and an org unit, held as two BigDecimal ids
 * rather than object references. Each link carries per-unit tender, cash-back and floor limits as
 * ICurrency values, a denomination multiple, flags and validation codes. loadById needs both ids
 * together. resetModified and getModifiedStatus expose a modified flag that callers can set and
 * read.
 */
package com.cytelin.v21.iface.bobject;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface.ICurrency;
import uk.co.datafit.system.iface2.IBusinessObject;

public interface IBPaymentMediaOrgUnitLink extends IBusinessObject {

	public java.math.BigDecimal getPaymentMedia();
	public java.math.BigDecimal getOrgUnit();

	void setPaymentMedia(java.math.BigDecimal value); 
	void setOrgUnit(java.math.BigDecimal value); 

	ICurrency getMaxCashBack();
	void setMaxCashBack(ICurrency value);

	ICurrency getMaxCashBackOffline();
	void setMaxCashBackOffline(ICurrency value);

	IBDenomination getDenominationMultiple();
	void setDenominationMultiple(IBDenomination value);

	ICurrency getOnlineFloorLimit();
	void setOnlineFloorLimit(ICurrency value);

	ICurrency getOfflineFloorLimit();
	void setOfflineFloorLimit(ICurrency value);

	ICurrency getMaxTender();
	void setMaxTender(ICurrency value);

	ICurrency getMinTender();
	void setMinTender(ICurrency value);

	ICurrency getOfflineCBFloorLimit();
	void setOfflineCBFloorLimit(ICurrency value);

	ICurrency getOnlineCBFloorLimit();
	void setOnlineCBFloorLimit(ICurrency value);

	/**
	 * A plain int, unlike the currency limits around it.
	 */
	int getOneInNLimit();
	void setOneInNLimit(int value);

	boolean getCanBeUsed();
	void setCanBeUsed(boolean value);

	void resetModified(boolean value);

	boolean getModifiedStatus();

	int getDisplaySequence();
	void setDisplaySequence(int value);

	ICurrency getMaxChange();
	void setMaxChange(ICurrency value);

	/**
	 * Auto reconciliation and banking method are exposed both as IBValidationCode objects and as
	 * raw BigDecimal ids, each with its own setter.
	 */
	IBValidationCode getAutoReconciliation();
	void setAutoReconciliation(IBValidationCode value);

	IBValidationCode getBankingMethod();
	void setBankingMethod(IBValidationCode value);

	void setBankingMethodId(java.math.BigDecimal value);
	java.math.BigDecimal getBankingMethodId();

	java.math.BigDecimal getAutoReconciliationId();

	void setAutoReconciliationId(java.math.BigDecimal value);
	/**
	 * Takes the payment media id first and the org unit id second, matching the order of the
	 * getters above.
	 */
	boolean loadById(java.math.BigDecimal paymentMediaId, java.math.BigDecimal orgUnitId) throws VException;

	/**
	 * Returns IBusinessObject[] rather than a typed array, so callers must cast each element.
	 */
	IBusinessObject[] fetchGroup(IBusinessObject concept, boolean df_IdentityCheck) throws VException;

	IBPaymentMediaOrgUnitLink[] fetchAll() throws VException;
}
