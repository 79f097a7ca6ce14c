package com.cytelin.ui.iface;

import uk.co.datafit.util.LocalTime;

// An interface for components wishing to support time information.
public interface ITimeComponent
{
	/**
	 * Uses uk.co.datafit.util.LocalTime, not java.time.LocalTime; imports must match.
	 */
	public LocalTime getTime();
	public void setTime(LocalTime lt);
}
