/*
 * Declares a device business object for a terminal. It holds a parent device, name, hardware id,
 * usable, training and open flags, sequence and last-transaction counters, float and draw-limit
 * amounts, org unit, cache version, IBDeviceType, location and terminal id. Devices are loaded by
 * id or description, and fetched in full, per org unit, or by description within a market. They
 * are written back through post and delete.
 */
package com.cytelin.v21.iface.bobject;

import java.math.BigDecimal;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface.ICurrency;
import uk.co.datafit.system.iface2.IBusinessObject;

/**
 * {@code IBDevice} - interface definition.
 * <p>
 * Represents terminal information.
 *
 */
public interface IBDevice extends IBusinessObject {
	public boolean loadById(final BigDecimal id) throws VException;
	public boolean load(final String description) throws VException;
	/**
	 * validateDescription takes the same kind of String as load(description) and returns only a
	 * boolean.
	 */
	public boolean validateDescription(final String description) throws VException;
	public BigDecimal getId();
	/**
	 * A device's parent is another IBDevice, so devices can form a chain through getParent.
	 */
	public IBDevice getParent() throws VException;
	public void setParent(IBDevice parent) throws VException;
	public String getName();
	public void setName(final String name);
	public String getHardwareId();
	public void setHardwareId(final String hardwareId);
	public boolean isUsable();
	public void setUsable(final boolean isUsable);
	public boolean isTraining();
	public void setTraining(final boolean isTraining);
	public boolean isOpen();
	public void setOpen(final boolean isOpen);
	public long getSequence() throws VException;
	public void setSequence(final long sequence) throws VException;
	public long getLastTransaction() throws VException;
	public void setLastTransaction(final long lastTransaction) throws VException;
	/**
	 * Float and draw limit are ICurrency amounts, the same money type IBDenomination uses for its
	 * value.
	 */
	public ICurrency getFloat() throws VException;
	public void setFloat(final ICurrency ffloat) throws VException;
	public ICurrency getDrawLimit() throws VException;
	public void setDrawLimit(final ICurrency drawLimit) throws VException;
	public IBOrgUnit getOrgUnit() throws VException;
	public void setOrgUnit(final IBOrgUnit orgUnit) throws VException;
	public BigDecimal getCacheVersion() throws VException;
	public void setCacheVersion(final BigDecimal cacheVersion) throws VException;
	public IBDeviceType getDeviceType() throws VException;
	public void setDeviceType(final IBDeviceType deviceType) throws VException;
	public String getShortDesc();
	public void setShortDesc(final String shortDesc);
	public boolean getTradeIfFailed();
	public void setTradeIfFailed(final boolean tradeIfFailed);

	public IBDevice[] fetchAll() throws VException;
	public void post() throws VException;
	public void delete() throws VException;

	public String getDescription() throws VException;
	public void setDescription(String desc) throws VException;
	public String getTerminalId() throws VException;
	public void setTerminalId(String termid) throws VException;
	public IBLocation getLocation() throws VException;
	public void setLocation(IBLocation location) throws VException;

	/**
	 * DeviceTypeConstant is an int, the type of IBDeviceType.getConstant and of the values in
	 * getDeviceTypeConstants.
	 */
	public IBDevice[] fetchDevicesForOrgUnit(BigDecimal marketId, int DeviceTypeConstant) throws VException;
	public IBDevice fetchDeviceByDescription(BigDecimal marketId, int DeviceTypeConstant, String description) throws VException;
	/**
	 * Unlike the two fetches above, this one takes a BigDecimal id and no device type filter.
	 */
	public IBDevice[] fetchByOrgUnit(BigDecimal id) throws VException;
}
