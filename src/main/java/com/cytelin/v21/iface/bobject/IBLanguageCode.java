/*
 * A language entry with code, alt code, name and URL, plus a read-only id. It is loaded by a
 * string or by id and listed with fetchAll.
 */
package com.cytelin.v21.iface.bobject;

import java.math.BigDecimal;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;

public interface  IBLanguageCode extends IBusinessObject
{
    public BigDecimal getId();

    public String getCode();
    public void setCode(String value);

    public String getAltCode();
    public void setAltCode(String value);

    public String getName();
    public void setName(String value);

    public String getUrl();
    public void setUrl(String value);

    public IBLanguageCode[] fetchAll() throws VException;
    public boolean load(String value) throws VException;
    public boolean loadById(BigDecimal value) throws VException;

}
