/*
 * A region type with a name, a description and an int constant, a read-only id and a read-only
 * isCountry flag. It can be loaded by a string, by id or by constant, and listed with fetchAll.
 */
package com.cytelin.v21.iface.bobject;

import java.math.BigDecimal;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;

public interface  IBGeographicalRegionType extends IBusinessObject
{
    public BigDecimal getId();

    public String getName();
    public void setName(String value);

    public String getDescription();
    public void setDescription(String value);

    public int getConstant();
    public void setConstant(int value);

    public boolean isCountry();

    public boolean load(String value) throws VException;
    public boolean loadById(BigDecimal value) throws VException;
    public boolean loadByConstant(int value) throws VException;

    public IBGeographicalRegionType[] fetchAll() throws VException;
}
