package com.cytelin.ui.iface;

/*
 * A vanilla object interface.
 */

public interface IObject
{
	/**
	 * Every Java object already implements these three, so any class meets this interface.
	 */
	public int hashCode();
	public boolean equals(Object obj);
	public String toString();
}
