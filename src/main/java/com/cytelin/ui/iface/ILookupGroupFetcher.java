package com.cytelin.ui.iface;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface.ISupport;
import uk.co.datafit.system.iface2.IBusinessObject;

/*
 * A server interface that retrieves specified data from the database
 * using the given business object and returns this to the caller.
 * A filter business object may also be given.
 */

public interface ILookupGroupFetcher extends ISupport
{
	/**
	 * forward picks which way to page from bo; filter is optional, per the lookup comments, and
	 * failures surface as VException.
	 */
	public IBusinessObject[] fetchGroup(IBusinessObject bo, boolean forward, String fieldsToExclude[], IBusinessObject filter, IVPanel caller) throws VException;
}
