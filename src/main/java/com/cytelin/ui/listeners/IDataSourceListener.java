package com.cytelin.ui.listeners;

/**
 * The listener interface for receiving dataSource events.
 */
public interface IDataSourceListener {

	/**
	 * Called when the data source changes.
	 */
	public void dataSourceChanged();
	
}
