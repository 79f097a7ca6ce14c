/*
 * Declares a cycle task business object: a task with a description, a code and an external flag
 * for an org unit. IBCycleStep refers to it as its run, repeat and fail tasks. Tasks are loaded by
 * id or code and fetched in full or per org unit.
 */
package com.cytelin.v21.iface.bobject;

import java.math.BigDecimal;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;

/**
 * {@code IBCycleTask} - interface definition.
 * <p>
 * Provides management access to cycle task information.
 *
 */
public interface IBCycleTask extends IBusinessObject {
	public BigDecimal getId();
	public IBOrgUnit getOrgUnit();
	public void setOrgUnit(IBOrgUnit orgUnit);
	public String getTaskDescription();
	public void setTaskDescription(String taskDescription);
	public String getTaskCode();
	public void setTaskCode(String taskCode);
	public boolean getTaskExternal();
	public void setTaskExternal(boolean taskExternal);

	public boolean loadById(BigDecimal id) throws VException;
	public boolean load(String code) throws VException;
	public IBCycleTask[] fetchAll() throws VException;
	public IBCycleTask[] fetchByOrgUnit(IBOrgUnit orgUnit) throws VException;
}
