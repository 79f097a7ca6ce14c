package com.cytelin.ui.iface;

// An interface for classes wanting to specify whether they are key fields or not.
public interface IKeyField
{
	/**
	 * Implementations keep this flag so isKeyField returns the last value set.
	 */
	public void setKeyField(boolean keyField);
	public boolean isKeyField();
}
