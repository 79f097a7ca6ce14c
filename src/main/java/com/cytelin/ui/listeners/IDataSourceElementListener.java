package com.cytelin.ui.listeners;

/**
 * The listener interface for receiving element events.
 */
public interface IDataSourceElementListener {

	/**
	 * Called when an element of the data source changes.
	 */
	public void dataSourceElementChanged();
	
	
}
