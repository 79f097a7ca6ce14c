package com.cytelin.ui.navigation;

/**
 * INamedObjectSource
 */
public interface INamedObjectSource {

	/**
	 * Get named object reference by name.
	 * @param dataSourceName  looks up a data source by name.
	 * @return Object     to retrieve data from.
	 */
	public Object getNamedObject(String dataSourceName);

}
