/*
 * Declares a till record with a BigDecimal id, name, hardware id and description, and usable,
 * training and open flags. It also holds two long counters, ICurrency float and draw-limit
 * amounts, an IBOrgUnit, a cache version and an IBValidationCode device type. It is loaded by id
 * or name, listed whole or per org unit, and saved or removed with post and delete.
 */
package com.cytelin.v21.iface.bobject;

import java.math.BigDecimal;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface.ICurrency;
import uk.co.datafit.system.iface2.IBusinessObject;

public interface IBTill extends IBusinessObject
{
    public boolean loadById(BigDecimal p_Id) throws VException;

    public boolean load(String p_Name) throws VException;

    public BigDecimal getId();

    public String getName() ;

    public void setName(String p_Name);

    public String getHardwareId() ;

    public void setHardwareId(String p_HardwareId);

    public boolean isUsable();

    public void setUsable(boolean p_Usable);

    public boolean isTraining();

    public void setTraining(boolean p_Training);

    public boolean isOpen();

    public void setOpen(boolean p_Open);

    /**
     * The sequence and last transaction values are primitive long, so they can never be null,
     * unlike the BigDecimal id and cache version.
     */
    public long getSequence()throws VException;

    public void setSequence(long p_Sequence)throws VException;

    public long getLastTransaction()throws VException;

    public void setLastTransaction(long p_LastTransaction)throws VException;

    public ICurrency getFloat() throws VException;

    public void setFloat(ICurrency p_Float) throws VException;

    public ICurrency getDrawLimit() throws VException;

    public void setDrawLimit(ICurrency p_DrawLimit) throws VException;

    public IBOrgUnit getOrgUnit() throws VException;

    public void setOrgUnit(IBOrgUnit p_value)throws VException;

    public BigDecimal getCacheVersion()throws VException;

    public void setCacheVersion(BigDecimal p_CacheVersion)throws VException;

    public IBValidationCode getDeviceType() throws VException ;

    public void setDeviceType(IBValidationCode p_ValidationCode) throws VException;

    public IBTill[] fetchAll()throws VException;

    public IBTill[] fetchByOrgUnit(IBOrgUnit orgUnit) throws VException;

    public void post() throws VException;

    public void delete() throws VException;

    public String getDescription() throws VException;

    public void setDescription(String p_value) throws VException;
}
