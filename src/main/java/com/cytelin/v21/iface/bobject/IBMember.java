/*
 * A member with name, description and int constant, plus a read-only id. It is loaded by a string
 * or by id and listed with fetchAll; IBGeographicalRegion adds, removes and checks members of this
 * type.
 */
package com.cytelin.v21.iface.bobject;

import java.math.BigDecimal;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;

public interface  IBMember extends IBusinessObject
{
    public BigDecimal getId();

    public String getName();
    public void setName(String value);

    public String getDescription();
    public void setDescription(String value);

    public int getConstant();
    public void setConstant(int value);

    public boolean load(String value) throws VException;
    public boolean loadById(BigDecimal value) throws VException;
    public IBMember[] fetchAll() throws VException;
}
