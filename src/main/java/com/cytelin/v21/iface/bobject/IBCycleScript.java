/*
 * Declares a cycle script business object: a described script for an org unit with a status, whose
 * steps are read through fetchCycleSteps as IBCycleStep objects. Scripts are loaded by id or name
 * and fetched in full or per org unit, and updateStatus may throw VException.
 */
package com.cytelin.v21.iface.bobject;

import java.math.BigDecimal;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;

/**
 * {@code IBCycleScript} - interface definition.
 * <p>
 * Provides management access to cycle script information.
 *
 */
public interface IBCycleScript extends IBusinessObject {
	/**
	 * Interface fields are implicitly static, so these are shared constants. FINISHED is 0, the
	 * same value as IBCycleStep.STEP_STATUS_FINISHED.
	 */
	public final short SCRIPT_STATUS_FINISHED	= 0;
	public final short SCRIPT_STATUS_STARTED	= 1;
	public final short SCRIPT_STATUS_ERROR		= 2;

	public BigDecimal getId();
	public String getScriptDescription();
	public void setScriptDescription(final String scriptDescription);
	public IBOrgUnit getOrgUnit();
	public void setOrgUnit(final IBOrgUnit orgUnit);
	public String getStatus();
	public short getScriptStatus();
	public void setScriptStatus(final short scriptStatus);

	public IBCycleStep[] fetchCycleSteps();

	public boolean loadById(final BigDecimal id) throws VException;
	public boolean load(final String name) throws VException;
	public IBCycleScript[] fetchAll() throws VException;
	public IBCycleScript[] fetchByOrgUnit(final IBOrgUnit orgUnit) throws VException;
	public void updateStatus() throws VException;
}
