/*
 * Key-value storage belonging to an instance component; hashtable() hands back the whole map.
 */
package com.cytelin.v21.bobject;

import java.util.Hashtable;

import uk.co.datafit.system.iface2.IInstanceComponent;

/**
 * Interface for instance local.
 *
 */
public interface IInstanceLocal
    extends IInstanceComponent
{
    Object get(String key);

    void put(String key, Object value);

    Hashtable hashtable();
}
