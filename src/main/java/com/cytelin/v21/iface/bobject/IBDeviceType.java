/*
 * Declares a device type business object with an id, a name, a double tolerance, an
 * IBValidationCode device class and an int constant. It has yes-or-no checks for safe, till and
 * workstation types. Types are loaded by id or name or fetched in full.
 */
package com.cytelin.v21.iface.bobject;

import java.math.BigDecimal;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;

/**
 * {@code IBDeviceType} - interface definition.
 * <p>
 * Represents device type information.
 *
 */
public interface IBDeviceType extends IBusinessObject {
	public BigDecimal getId();
	public String getName();
	public void setName(final String name);
	public double getTolerance() ;
	public void setTolerance(final double tolerance) ;
	public boolean isToleranceValid();
	public IBValidationCode getDeviceClass();
	public void setDeviceClass(final IBValidationCode deviceClass);
	public int getConstant();
	public boolean isSafe();
	public boolean isTill();
	public boolean isWorkstation();
	
	/**
	 * Constants and their names come back as two separate arrays, one of int and one of String.
	 */
	public int[] getDeviceTypeConstants();
	public String[] getDeviceTypeConstantNames();

	public boolean loadById(final BigDecimal id) throws VException;
	public boolean load(final String name) throws VException;
	public IBDeviceType[] fetchAll() throws VException;
}
