/*
 * A menu function with name, description and state-file string, linked to a subsystem and an
 * access point. Both link getters are declared to throw VException, but their setters are not. It
 * is loaded by a string or by id and listed with fetchAll. Besides post, it declares separate
 * insert, update, delete, destroy and clear methods, and all of them except clear are declared to
 * throw VException.
 */
package com.cytelin.v21.iface.bobject;

import java.math.BigDecimal;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;

public interface  IBMenuFunction extends IBusinessObject
{
    public BigDecimal getId();

    public String getName();
    public void setName(String value);

    public String getDescription();
    public void setDescription(String value);

    public String getStateFile();
    public void setStateFile(String value);

    public IBSubSystem getSubSystem() throws VException;
    public void setSubSystem(IBSubSystem value);

    public IBAccessPoint getAccessPoint() throws VException;
    public void setAccessPoint(IBAccessPoint value);

    public void clear();
    public void delete() throws VException;
    public void destroy() throws VException;
    public boolean load(String value) throws VException;
    public boolean loadById(BigDecimal value) throws VException;
    public void post() throws VException;
    public void insert() throws VException;
    public void update() throws VException;
    public IBMenuFunction[] fetchAll() throws VException;
}
