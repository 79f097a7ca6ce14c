/*
 * A storage location with reference, description, on-hold flag, depth, height, width and max
 * weight (the last four as doubles), and a seal number. It links to an owning org unit and to two
 * IBValidationCode values, one for type and one for hazard. Every accessor, getters included, is
 * declared to throw VException. It supports post and delete, lookup by id or reference, and
 * queries for device locations under an org unit.
 */
package com.cytelin.v21.iface.bobject;

import java.math.BigDecimal;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;

public interface  IBLocation extends IBusinessObject
{
    public BigDecimal getId() throws VException;

    public IBValidationCode getType() throws VException;
    public void setType(IBValidationCode value) throws VException;

    public String getDescription() throws VException;
    public void setDescription(String value) throws VException;

    public String getReference() throws VException;
    public void setReference(String value) throws VException;

    public boolean isOnHold() throws VException;
    public void setIsOnHold(boolean value) throws VException;

    public double getDepth() throws VException;
    public void setDepth(double value) throws VException;

    public double getHeight() throws VException;
    public void setHeight(double value) throws VException;

    public double getWidth() throws VException;
    public void setWidth(double value) throws VException;

    public double getMaxWeight() throws VException;
    public void setMaxWeight(double value) throws VException;

    public IBValidationCode getLocationHazard() throws VException;
    public void setLocationHazard(IBValidationCode value) throws VException;

    public String getSealNo() throws VException;
    public void setSealNo(String value) throws VException;

    public IBOrgUnit getOrgUnit() throws VException;
    public void setOrgUnit(IBOrgUnit value) throws VException;

    public boolean loadById(BigDecimal id) throws VException;
    public boolean load(String reference) throws VException;
    public IBLocation[] fetchAll() throws VException;
    public void post() throws VException;
    public void delete() throws VException;

    /**
     * Both device queries take the org unit id as a BigDecimal and the device type as an int. The
     * singular form also takes a device id and returns one IBLocation instead of an array.
     */
    public IBLocation[] fetchDeviceLocationsForOrgUnit(BigDecimal orgUnitId, int deviceType) throws VException;
    public IBLocation fetchDeviceLocationForOrgUnit(BigDecimal orgUnitId, BigDecimal deviceId, int deviceType) throws VException;
}
