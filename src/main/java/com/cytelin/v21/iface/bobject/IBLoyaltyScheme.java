/*
 * A loyalty scheme with a name, a scheme type and a reward type (both IBValidationCode values), a
 * BigDecimal attempts value and a reward-by-line flag. It is found by id, by a string through load
 * or loadByCode, or listed with fetchAll.
 */
package com.cytelin.v21.iface.bobject;

import java.math.BigDecimal;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;

public interface  IBLoyaltyScheme extends IBusinessObject
{
    public BigDecimal getId();

    public String getName();
    public void setName(String value);

    public IBValidationCode getSchemeType();
    public void setSchemeType(IBValidationCode value);

    public IBValidationCode getRewardType();
    public void setRewardType(IBValidationCode value);

    public BigDecimal getAttempts();
    public void setAttempts(BigDecimal value);

    public boolean getRewardByLine();
    public void setRewardByLine(boolean value);

    public boolean loadById(BigDecimal value) throws VException;
    public boolean load(String value) throws VException;
    public boolean loadByCode(String value) throws VException;
    public IBLoyaltyScheme[] fetchAll() throws VException;
}
