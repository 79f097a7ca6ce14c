/*
 * A loyalty card with card number, BigDecimal value, OAP and temporary flags, and issue, start and
 * expiry dates. It links to a customer, card type, scheme, person, org unit and two
 * IBValidationCode fields. Two self-references, getReplacedBy and getIdReplaced, are both typed
 * IBLoyaltyCard. None of the accessors throws; only the finders do. The finders load by id or
 * string, or list all cards or those for a person id.
 */
package com.cytelin.v21.iface.bobject;

import java.math.BigDecimal;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;
import uk.co.datafit.util.LocalDate;

public interface IBLoyaltyCard extends IBusinessObject  {

    public BigDecimal getId() ;

    public void setCardNo(String value) ;

    public String getCardNo() ;

    public void setCustomer(IBCustomer value) ;

    public IBCustomer getCustomer() ;

    public void setCardType(IBCardType value) ;

    public IBCardType getCardType() ;

    public void setValue(BigDecimal value) ;

    public BigDecimal getValue() ;

    public void setOap(boolean value) ;

    public boolean getOap() ;

    public void setTemporary(boolean value) ;

    public boolean getTemporary() ;

    public void setIdLoycCt(IBValidationCode value) ;

    public IBValidationCode getIdLoycCt() ;

    public void setIdLoycCs(IBValidationCode value) ;

    public IBValidationCode getIdLoycCs() ;

    public void setIssueDate(LocalDate value) ;

    public LocalDate getIssueDate() ;

    public void setStartDate(LocalDate value) ;

    public LocalDate getStartDate() ;

    public void setExpiryDate(LocalDate value) ;

    public LocalDate getExpiryDate() ;

    public void setLoyaltyScheme(IBLoyaltyScheme value) ;

    public IBLoyaltyScheme getLoyaltyScheme() ;

    public void setPerson(IBPerson value) ;

    public IBPerson getPerson() ;

    public void setOrgUnit(IBOrgUnit value) ;

    public IBOrgUnit getOrgUnit() ;

    /**
     * Both replacement links take and return IBLoyaltyCard values, so a card can point to another
     * card in either slot.
     */
    public void setReplacedBy(IBLoyaltyCard value) ;

    public IBLoyaltyCard getReplacedBy() ;

    public void setIdReplaced(IBLoyaltyCard value) ;

    public IBLoyaltyCard getIdReplaced() ;

    public IBLoyaltyCard[] fetchAll() throws VException ;

    /**
     * Takes a raw BigDecimal id, whereas getPerson returns an IBPerson.
     */
    public IBLoyaltyCard[] fetchByPersonId(BigDecimal personId) throws VException ;

    public boolean load(String value) throws VException ;

    public boolean loadById(BigDecimal value) throws VException ;

}
