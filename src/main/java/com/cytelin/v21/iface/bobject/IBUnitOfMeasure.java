/*
 * Declares a unit with a BigDecimal id, a code, a description, an int factor, an int constant, and
 * created and modified timestamps. It is loaded by code or id, or listed with fetchAll.
 */
package com.cytelin.v21.iface.bobject;

import java.math.BigDecimal;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;
import uk.co.datafit.util.LocalTimestamp;

public interface IBUnitOfMeasure extends IBusinessObject
{
    public BigDecimal getId();

    public String getCode();

    public void setCode(String p_value);

    public String getDescription();

    public void setDescription(String p_value);

    /**
     * factor and constant are primitive int, so they can never be null, unlike the BigDecimal id.
     */
    public int getFactor();

    public void setFactor(int factor);

    public LocalTimestamp getCreatedDate();

    public void setCreatedDate(LocalTimestamp createdDate);

    public LocalTimestamp getModifiedDate();

    public void setModifiedDate(LocalTimestamp modifiedDate);

    public int getConstant();

    public void setConstant(int p_value);

    public IBUnitOfMeasure[] fetchAll()throws VException;

    public boolean load(String codeValue)throws VException;

    public boolean loadById(BigDecimal id)throws VException;
}
