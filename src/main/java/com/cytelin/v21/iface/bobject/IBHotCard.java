/*
 * A card record with card number, issue number, account number, bank code, source (as both a
 * string and an int constant), card issuer, and created and modified timestamps. It can be found
 * by id, by card number, by sort code with account number, or by issuer with account number and
 * issue number. It also offers two validators, one for a sort code and one for an issuer number.
 */
package com.cytelin.v21.iface.bobject;

import java.math.BigDecimal;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;
import uk.co.datafit.util.LocalTimestamp;

public interface  IBHotCard extends IBusinessObject
{
    public BigDecimal getId();

    public String getCardNumber();
    public void setCardNumber(String value);

    public int getIssueNumber();
    public void setIssueNumber(int value);

    public String getAccountNumber();
    public void setAccountNumber(String value);

    public String getBankCode();
    public void setBankCode(String value);

    public int getSourceConstant();
    public void setSourceConstant(int value);

    public String getSource();
    public void setSource(String value);

    public String getCardIssuer();
    public void setCardIssuer(String value);

    public LocalTimestamp getCreated();
    public void setCreated(LocalTimestamp value);

    public LocalTimestamp getModified();
    public void setModified(LocalTimestamp value);

    public boolean loadById(BigDecimal value) throws VException;
    public boolean loadByCardNumber(String value) throws VException;
    public boolean loadBySortCodeAndAccountNumber(String sortCode, String accountNumber) throws VException;
    /**
     * The issue number is passed as a String here, although getIssueNumber returns an int.
     */
    public boolean loadByIssuerAndAccountNumberAndIssueNumber(String issuer, String accountNumber, String issueNumber) throws VException;
    public IBHotCard[] fetchAll() throws VException;
    public boolean validateBankSortCode(String sortCode) throws VException;
    public boolean validateCompanyIssuerNumber(String number) throws VException;
}
