package com.cytelin.v21.base;

import java.util.Enumeration;
import java.util.Hashtable;

import uk.co.datafit.system.base.BeansApplet;
import uk.co.datafit.system.iface.ISupport;
import uk.co.datafit.system.iface2.IVAppData;

/**
==============================================================================
 * Application scoped data storage service class
 ==============================================================================
 */
public class VAppData extends BeansApplet implements IVAppData,ISupport
{
  /**
   * Hashtable rejects null keys and values, which is why putValue routes a null value to remove.
   */
  protected Hashtable appHashtable;

  public VAppData()
  {
    appHashtable = new Hashtable();
  }
  
  /**
   * Get a value stored within application scoped storage
   *
   * @param name - name of the value to retrieve in state scoped storage
   * @return Object
   */
  public Object getValue(String name)
  {
    return(appHashtable.get(name));
  }

  /**
   * Store a value within application scoped storage.  If the value is null, it
   * will remove any entry of the name.
   *
   * @param name - name of the value to store in state scoped storage
   * @param value - value of the value to store in state scoped storage
   * @return Object
   */
  public Object putValue(String name, Object value)
  {
    // Storing null removes the entry; the previous value for the name, or null if there was none,
    // is returned either way.
    if (value != null)
    {
      return(appHashtable.put(name,value));
    }
    else
    {
      return (remove(name));
    }
  }

  /**
   * Get the values stored within application scoped storage
   *
   * @return Enumeration of values
   */
  public Enumeration getValues()
  {
    return(appHashtable.elements());
  }

  /**
   * Get the names of the values stored within application scoped storage
   *
   * @return Enumeration of names
   */
  public Enumeration getNames()
  {
    return(appHashtable.keys());
  }

  /**
   * Remove the named value from application scoped storage
   *
   * @param name - name of the value to remove
   * @return the removed value, or null if there was none
   */
  public Object remove(String name)
  {
    return (appHashtable.remove(name));
  }

  /**
   * Destroy any resources used by this service
   */
  @Override
  public void destroy()
  {
    // Entries are cleared before the base class is destroyed.
    appHashtable.clear();
    super.destroy();
  }
}
