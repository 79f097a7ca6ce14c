/*
 * Declares a cycle step business object: a numbered step inside an IBCycleScript with a frequency
 * IBDateBand, earliest and latest LocalTime values, and run, repeat and fail IBCycleTask links. It
 * also has an optional script to run, a dependent step, and spawn and exclusive flags. Its status
 * is kept as a short matching the constants below and is also exposed as a String through
 * getStatus. Steps are loaded by id or fetched per script, and updateStatus may throw VException.
 */
package com.cytelin.v21.iface.bobject;

import java.math.BigDecimal;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;
import uk.co.datafit.util.LocalTime;

/**
 * {@code IBCycleStep} - interface definition.
 * <p>
 * Provides management access to cycle step information.
 *
 */
public interface IBCycleStep extends IBusinessObject {
	// status codes
	public static final short STEP_STATUS_STARTED = -3;
	/**
	 * Only FINISHED is 0. Every other step status is negative, from -1 to -6, unlike
	 * IBCycleScript, whose statuses run from 0 to 2.
	 */
	public static final short STEP_STATUS_GUI_STARTED = -4;
	public static final short STEP_STATUS_FINISHED = 0;
	public static final short STEP_STATUS_ERROR = -1;
	public static final short STEP_STATUS_NOT_STARTED = -2;
	public static final short STEP_STATUS_DID_NOT_RUN = -5;
	public static final short STEP_STATUS_DEPENDENT_STEP_FAILED = -6;

	public BigDecimal getId();
	public IBCycleScript getScript();
	public void setScript(final IBCycleScript script);
	public short getStepNumber();
	public void setStepNumber(final short stepNumber);
	public String getStepDescription();
	public void setStepDescription(final String stepDescription);
	public IBDateBand getFrequencyDateBand();
	public void setFrequencyDateBand(final IBDateBand frequencyDateBand);
	public LocalTime getEarliestTime();
	public void setEarliestTime(final LocalTime earliestTime);
	public LocalTime getLatestTime();
	public void setLatestTime(final LocalTime latestTime);
	public String getType();
	public String getSpawnText();
	/**
	 * The int step type sits beside a String getType that has no setter, so here the type can be
	 * set only as an int.
	 */
	public int getStepType();
	public void setStepType(final int type);
	public IBCycleScript getRunScript();
	public void setRunScript(final IBCycleScript runScript);
	public IBCycleTask getRunTask();
	public void setRunTask(final IBCycleTask runTask);
	public IBCycleTask getRepeatTask();
	public void setRepeatTask(final IBCycleTask repeatTask);
	public IBCycleTask getFailTask();
	public void setFailTask(final IBCycleTask failTask);
	public boolean getSpawn();
	public void setSpawn(final boolean spawn);
	/**
	 * The dependent step is itself an IBCycleStep, so steps can refer to one another.
	 */
	public IBCycleStep getDependentStep();
	public void setDependentStep(final IBCycleStep dependentStep);
	public boolean getExclusive();
	public void setExclusive(final boolean exclusive);
	public String getParameters();
	public void setParameters(final String parameters);
	public String getStatus();
	public short getStepStatus();
	public void setStepStatus(final short stepStatus);

	public boolean loadById(final BigDecimal id) throws VException;
	public IBCycleStep[] fetchAll() throws VException;
	public IBCycleStep[] fetchByCycleScript(final IBCycleScript cycleScript) throws VException;
	public String getSummary();
	public void updateStatus() throws VException;
}
