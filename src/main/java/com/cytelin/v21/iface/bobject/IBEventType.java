/*
 * Declares an event type business object with a type and a name. fetchAll and fetchByType return
 * IData values rather than IBEventType objects, and both may throw VException.
 */
package com.cytelin.v21.iface.bobject;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface.IData;
import uk.co.datafit.system.iface2.IBusinessObject;

public interface IBEventType extends IBusinessObject {
	public IData[] fetchAll() throws VException;
	public IData fetchByType(String type) throws VException;
	public String getType() ;
	public void setType(String type) ;
	public String getName() ;
	public void setName(String name) ;
}
