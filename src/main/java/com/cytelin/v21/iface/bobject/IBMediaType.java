/*
 * A media type with name, description and int constant, and boolean flags for opening the drawer,
 * refunds, exchange in and out, and showing the exchange rate. It also holds a BigDecimal declare
 * type and an IBValidationCode link. It is loaded by id, or through two load overloads that take a
 * string or an int, and listed with fetchAll.
 */
package com.cytelin.v21.iface.bobject;

import java.math.BigDecimal;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;

public interface  IBMediaType extends IBusinessObject
{
    public BigDecimal getId();

    public boolean loadById(BigDecimal value) throws VException;

    public String getName();
    public void setName(String value);

    public String getDescription();
    public void setDescription(String value);

    public int getConstant();
    public void setConstant(int value);

    public boolean getOpenDrawer();
    public void setOpenDrawer(boolean value);

    public boolean getRefundable();
    public void setRefundable(boolean value);

    public boolean getExchangeIn();
    public void setExchangeIn(boolean value);

    public boolean getShowExchangeRate();
    public void setShowExchangeRate(boolean value);

    public boolean getExchangeOut();
    public void setExchangeOut(boolean value);

    public BigDecimal getDeclareType();
    public void setDeclareType(BigDecimal value);

    public boolean load(String value) throws VException;

    /**
     * Takes an int, the same type that getConstant returns, while the other overload takes a
     * String.
     */
    public boolean load(int value) throws VException;

    public IBMediaType[] fetchAll() throws VException;

    public IBValidationCode getValidationCode() throws VException;
    public void setValidationCode(IBValidationCode value) throws VException;

}
