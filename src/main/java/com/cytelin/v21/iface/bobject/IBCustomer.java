/*
 * Declares a customer business object with a code, name, IBCustomerType, on-hold flag, personal
 * name parts and consent flags for mail, phone, text, email and third-party sharing. Customers are
 * loaded by code, by code within an org unit, or by id. They are fetched all together or per org
 * unit.
 */
package com.cytelin.v21.iface.bobject;

import java.math.BigDecimal;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;

public interface IBCustomer extends IBusinessObject {
    BigDecimal getId();
    void setCode(final String code);
    String getCode();
    void setName(final String name);
    String getName();
    void setCustomerType(final IBCustomerType customerType);
    IBCustomerType getCustomerType();
    void setOnHold(final boolean onHold);
    boolean getOnHold();
    void setTitle(final String title);
    String getTitle();
    void setInitials(final String initials);
    String getInitials();
    void setForename(final String forename);
    String getForename();
    void setSurname(final String surname);
    String getSurname();
    void setSalutation(final String salutation);
    String getSalutation();
    void setOap(final boolean oap);
    boolean getOap();
    void setPromMailOk(final boolean promMailOk);
    boolean getPromMailOk();
    void setPromPhoneOk(final boolean promPhoneOk);
    boolean getPromPhoneOk();
    void setPromTextOk(final boolean promTextOk);
    boolean getPromTextOk();
    void setPromEmailOk(final boolean promEmailOk);
    boolean getPromEmailOk();
    void setShareThirdParty(final boolean shareThirdParty);
    boolean getShareThirdParty();

    /**
     * This overload scopes the code lookup to an IBOrgUnit, while load(String) below takes the
     * code alone; both return only a boolean.
     */
    boolean load(IBOrgUnit retailer, String code) throws VException;
    IBCustomer[] fetchByOrgUnit(IBOrgUnit orgUnit) throws VException;
    IBCustomer[] fetchAll() throws VException;
	boolean load(String code) throws VException;
	boolean loadById(BigDecimal id) throws VException;
   }
