/*
 * Declares the contract for an organisational-unit business object: loaders keyed by a BigDecimal
 * id or a name, hierarchy navigation over IBOrgUnitStructure, and property accessors grouped by
 * prefix into company, warehouse, outlet, address and receipt settings. Hierarchy calls come in
 * pairs, one naming a structure and one not. Loaders, fetches and hierarchy calls declare
 * VException, as do a few accessors such as those for unit type and default currency, so callers
 * must handle it there. Plain scalar getters and setters do not declare it.
 */
package com.cytelin.v21.iface.bobject;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface.ICurrency;
import uk.co.datafit.system.iface2.IBusinessObject;
import uk.co.datafit.util.LocalDate;
import uk.co.datafit.util.LocalTimestamp;

public interface IBOrgUnit extends IBusinessObject {

	/**
	 * The outcome of the load comes back as a boolean, and failures come back as VException, so
	 * callers should check the result before reading the other accessors.
	 */
	boolean loadById(java.math.BigDecimal value) throws VException;
	void loadAssocRecord() throws VException;

	/**
	 * The id is a BigDecimal, the same type loadById takes and fetchStructure returns, so these
	 * values pass directly between the three methods.
	 */
	java.math.BigDecimal getId();

	String getCode();
	void setCode(String value);

	String getName();
	void setName(String value);

	String getDescription();
	void setDescription(String value);

	String getShortName();
	void setShortName(String value);

	int getNextOrder();
	void setNextOrder(int value);

	void clearUnlink();

	/**
	 * Both the getter and the setter for the unit type declare VException, unlike the plain string
	 * accessors above.
	 */
	IBOrganisationalUnitType getOrganisationalUnitType() throws VException;
	void setOrganisationalUnitType(IBOrganisationalUnitType value) throws VException;

	/**
	 * The price band setter is declared before its getter, and neither declares VException.
	 */
	void setPriceBand(IBPriceBand value);
	IBPriceBand getPriceBand();

	boolean load(String orgUnitName) throws VException;

	IBOrgUnit[] fetchAll() throws VException;

	IBOrgUnit[] fetchByOrgType(IBOrganisationalUnitType organisationalUnitType) throws VException;

	/**
	 * Takes a structure id and returns ids only, not loaded IBOrgUnit objects, so a caller that
	 * needs objects passes each id to loadById.
	 */
	java.math.BigDecimal[] fetchStructure(java.math.BigDecimal orgUnitStructureId) throws VException;

	/**
	 * Each hierarchy operation has a form without an IBOrgUnitStructure argument and a form that
	 * names one. The bare forms name no structure, so this interface does not fix which structure
	 * they use.
	 */
	IBOrgUnit getParent() throws VException;
	IBOrgUnit getParent(IBOrgUnitStructure orgUnitStructure) throws VException;

	void setParent(IBOrgUnit parentUnit) throws VException;
	void setParent(IBOrgUnit parentUnit, IBOrgUnitStructure orgUnitStructure) throws VException;

	IBOrgUnit[] getChildren() throws VException;
	IBOrgUnit[] getChildren(IBOrgUnitStructure orgUnitStructure) throws VException;

	/**
	 * The method name is spelled exactly as declared, and implementers and callers must match that
	 * spelling.
	 */
	void removeFromHierachy() throws VException;
	void removeFromHierachy(IBOrgUnitStructure orgUnitStructure) throws VException;

	boolean isValidInStructure(IBOrgUnitStructure orgUnitStructure) throws VException;

	/**
	 * Creation and modification timestamps have getters only, so nothing in this interface lets
	 * callers set them.
	 */
	LocalTimestamp getDateCreated();

	LocalTimestamp getDateModified();

	String getAuditPolicy();
	void setAuditPolicy(String value);

	/**
	 * Default currency uses IBCurrency, while the outlet money fields use ICurrency from a
	 * separate package, and both accessors here declare VException.
	 */
	IBCurrency getDefaultCurrency() throws VException;
	void setDefaultCurrency(IBCurrency value) throws VException;

	/**
	 * Shares its first three parameters with fetchGroupExistingCompanies and adds a unit type to
	 * narrow the result.
	 */
	IBOrgUnit[] fetchGroupByOrgType(IBusinessObject group, boolean checkExcludes, String[] requestFields, IBOrganisationalUnitType orgUnitType) throws VException;

	IBOrgUnit[] fetchByName(String name) throws VException;

	/**
	 * Only the getter declares VException; the setter does not.
	 */
	IBGeographicalRegion getHomeGeographicalRegion() throws VException;
	void setHomeGeographicalRegion(IBGeographicalRegion value);

	boolean getCompanyTrading();
	void setCompanyTrading(boolean value);

	LocalDate getCompanyOpenDate();
	void setCompanyOpenDate(LocalDate value);

	LocalDate getCompanyCloseDate();
	void setCompanyCloseDate(LocalDate value);

	String getCompanyChequePayee();
	void setCompanyChequePayee(String value);

	java.math.BigDecimal getCompanyIssuerNumber();
	void setCompanyIssuerNumber(java.math.BigDecimal value);

	IBOrgUnit[] fetchGroupExistingCompanies(IBusinessObject group, boolean checkExcludes, String[] requestFields) throws VException;

	/**
	 * Warehouse open and close dates are LocalTimestamp, while company and outlet dates are
	 * LocalDate, so values cannot be copied between them without conversion.
	 */
	boolean getWarehouseAutoGoodsIn();
	void setWarehouseAutoGoodsIn(boolean value);

	/**
	 * Warehouse status is a plain int, whereas outlet status is an IBValidationCode.
	 */
	int getWarehouseStatus();
	void setWarehouseStatus(int value);

	LocalTimestamp getWarehouseOpenDate();
	void setWarehouseOpenDate(LocalTimestamp value);

	LocalTimestamp getWarehouseCloseDate();
	void setWarehouseCloseDate(LocalTimestamp value);

	boolean getWarehouseCostCentre();
	void setWarehouseCostCentre(boolean value);

	/**
	 * Only the first address line getter declares VException, so calls to it need handling that
	 * the other address getters do not.
	 */
	String getAddressLine1() throws VException;
	void setAddressLine1(String value);

	String getAddressLine2();
	void setAddressLine2(String value);

	String getAddressLine3();
	void setAddressLine3(String value);

	String getAddressLine4();
	void setAddressLine4(String value);

	String getAddressLine5();
	void setAddressLine5(String value);

	String getAddressEmail();
	void setAddressEmail(String value);

	String getAddressPostalCode();
	void setAddressPostalCode(String value);

	String getAddressTelephone();
	void setAddressTelephone(String value);

	String getAddressMobile();
	void setAddressMobile(String value);

	String getAddressPager();
	void setAddressPager(String value);

	String getAddressTelex();
	void setAddressTelex(String value);

	String getAddressFax();
	void setAddressFax(String value);

	String getAddressUrl();
	void setAddressUrl(String value);

	boolean getOutletSendPurchaseOrdersToHo();
	void setOutletSendPurchaseOrdersToHo(boolean value);

	boolean getOutletAutoGoodsIn();
	void setOutletAutoGoodsIn(boolean value);

	IBValidationCode getOutletStatus();
	void setOutletStatus(IBValidationCode value);

	LocalDate getOutletOpenDate();
	void setOutletOpenDate(LocalDate value);

	LocalDate getOutletCloseDate();
	void setOutletCloseDate(LocalDate value);

	boolean getOutletCostCentre();
	void setOutletCostCentre(boolean value);

	ICurrency getOutletDefaultFloat();
	void setOutletDefaultFloat(ICurrency value);

	ICurrency getOutletReconciliationTolerance();
	void setOutletReconciliationTolerance(ICurrency value);

	boolean getOutletOperatorAccountable();
	void setOutletOperatorAccountable(boolean value);

	boolean getOutletReconcileFloat();
	void setOutletReconcileFloat(boolean value);

	boolean getOutletReconcileSafeWhileTillsOpen();
	void setOutletReconcileSafeWhileTillsOpen(boolean value);

	int getOutletDaysSaved();
	void setOutletDaysSaved(int value);

	int getOutletSessionsSaved();
	void setOutletSessionsSaved(int value);

	int getOutletLastDayOfWeek();
	void setOutletLastDayOfWeek(int value);

	boolean getOutletBlindReconciliation();
	void setOutletBlindReconciliation(boolean value);

	int getOutletSessionDaysOpen();
	void setOutletSessionDaysOpen(int value);

	String getOutletChequePayee();
	void setOutletChequePayee(String value);

	LocalDate getOutletTradingDate();
	void setOutletTradingDate(LocalDate value);

	/**
	 * Receipt footer and header each have a single outlet string plus six numbered text lines as
	 * separate properties.
	 */
	String getOutletBanner();
	void setOutletBanner(String value);

	String getOutletReceiptFooter();
	void setOutletReceiptFooter(String value);

	String getReceiptFooterText1();
	void setReceiptFooterText1(String value);

	String getReceiptFooterText2();
	void setReceiptFooterText2(String value);

	String getReceiptFooterText3();
	void setReceiptFooterText3(String value);

	String getReceiptFooterText4();
	void setReceiptFooterText4(String value);

	String getReceiptFooterText5();
	void setReceiptFooterText5(String value);

	String getReceiptFooterText6();
	void setReceiptFooterText6(String value);

	void setOutletReceiptHeader(String value);

	String getOutletReceiptHeader();

	String getReceiptHeaderText1();
	void setReceiptHeaderText1(String value);

	String getReceiptHeaderText2();
	void setReceiptHeaderText2(String value);

	String getReceiptHeaderText3();
	void setReceiptHeaderText3(String value);

	String getReceiptHeaderText4();
	void setReceiptHeaderText4(String value);

	String getReceiptHeaderText5();
	void setReceiptHeaderText5(String value);

	String getReceiptHeaderText6();
	void setReceiptHeaderText6(String value);

	String getOutletMarquee();
	void setOutletMarquee(String value);

	/**
	 * Header and footer each carry three independent formatting flags: bold, double height and
	 * double width.
	 */
	boolean getOutletBoldHeader();
	void setOutletBoldHeader(boolean value);

	boolean getOutletDoubleHeightHeader();
	void setOutletDoubleHeightHeader(boolean value);

	boolean getOutletDoubleWidthHeader();
	void setOutletDoubleWidthHeader(boolean value);

	boolean getOutletBoldFooter();
	void setOutletBoldFooter(boolean value);

	boolean getOutletDoubleHeightFooter();
	void setOutletDoubleHeightFooter(boolean value);

	boolean getOutletDoubleWidthFooter();
	void setOutletDoubleWidthFooter(boolean value);

	ICurrency getOutletDefaultDrawerLimit();
	void setOutletDefaultDrawerLimit(ICurrency value);

	/**
	 * The multiplier is a double, not a BigDecimal or an ICurrency like the other numeric money
	 * fields.
	 */
	double getValueMultiplier();
	void setValueMultiplier(double value);

	String getOutletTransactionInProgressMessage();
	void setOutletTransactionInProgressMessage(String value);

	String getOutletBetweenTransactionMessage();
	void setOutletBetweenTransactionMessage(String value);

	String getOutletSecureModeMessage();
	void setOutletSecureModeMessage(String value);

	boolean getOutletMultipleLogon();
	void setOutletMultipleLogon(boolean value);

	/**
	 * Takes a starting unit as an argument, even though it is called on a unit itself.
	 */
	IBOrgUnit getCompanyOrgUnit(IBOrgUnit startingPoint) throws VException;

	IBOrgUnit getSystemClientOrgUnit(IBOrgUnit startingPoint) throws VException;

	boolean isSystemClient() throws VException;

	/**
	 * Object already provides toString, so redeclaring it here adds no requirement on
	 * implementers.
	 */
	String toString();

	void setCompanyTradeCutoff(int value);
	int getCompanyTradeCutoff();

	void setCompanyPasswordValidity(int value);
	int getCompanyPasswordValidity();

	void setIsOpen(boolean value);
	boolean getIsOpen();

	/**
	 * Takes a structure and declares VException, like the structure-specific hierarchy calls.
	 */
	void createNoParentLink(IBOrgUnitStructure orgUnitStructure) throws VException;
}
