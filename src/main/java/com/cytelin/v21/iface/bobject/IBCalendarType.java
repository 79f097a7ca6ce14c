/*
 * Declares the contract for a calendar type identified by a BigDecimal id, a String code and an
 * integer constant, with a description; every method declares VException. loadById returns void
 * while loadByConstant returns a boolean, so only the constant lookup hands back a result the
 * caller can test.
 */
package com.cytelin.v21.iface.bobject;

import java.math.BigDecimal;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;

/**
 * Interface to the CalendarType BO.
 * The type of calendar, such as loyalty, accounting, tax
 */

public interface IBCalendarType extends IBusinessObject
{

    public void setID(BigDecimal p_id) throws VException;
    public BigDecimal getID() throws VException;
    public void setCode(String p_code) throws VException;
    public String getCode() throws VException;
    public void setDescription(String p_description) throws VException;
    public String getDescription() throws VException;
    public void setConstant(int p_constant) throws VException;
    public int getConstant() throws VException;
    public IBCalendarType[] fetchAll() throws VException;
    public void loadById(BigDecimal p_id) throws VException;
    public boolean loadByConstant(int p_StatusCode) throws VException;
}
