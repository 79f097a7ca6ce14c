package com.cytelin.ui.base;

import com.cytelin.ui.iface.IDataSource;
import com.cytelin.ui.iface.ITypeConversion;
import com.cytelin.ui.listeners.IDataSourceElementListener;
import com.cytelin.ui.listeners.IDataSourceListener;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import uk.co.datafit.system.iface.IData;

/**
 * Binds UI field names to an IData object, converting between data values and display values and
 * caching each field's property type by its stripped name.
 */
public class VDataSource implements IDataSource {

	private IData dataObject = null;

	private Vector listeners;

	private Vector elementListeners;

	private Hashtable hash;

	private ITypeConversion typeConversion;
	
	private boolean listenersEnabled;

	public VDataSource() {
		this.listeners = new Vector();
		this.elementListeners = new Vector();
		this.hash = new Hashtable();
		this.typeConversion = new VTypeConversion();
		this.listenersEnabled = true;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.cytelin.ui.iface.IDataSource#setDataObject(uk.co.datafit.system.iface.IData)
	 */
	public void setDataObject(IData dataObject) {
		this.dataObject = dataObject;
		// Replacing the data object notifies only data source listeners, not element listeners.
		if ( this.listenersEnabled ) {
			Enumeration enu = this.listeners.elements();
			while ( enu.hasMoreElements() ) {
				IDataSourceListener list = (IDataSourceListener) enu.nextElement();
				list.dataSourceChanged();
			}
		}
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.cytelin.ui.iface.IDataSource#getDataObject()
	 */
	public IData getDataObject() {
		return (this.dataObject);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.cytelin.ui.iface.IDataSource#setValue(java.lang.String,
	 *      java.lang.Object)
	 */
	public void setValue(String fieldName, Object value) {
		if (this.dataObject != null) {
			// Everything up to and including the first dot is dropped, so "form.price" becomes
			// "price"; a name with no dot is kept whole because indexOf returns -1.
			int j = fieldName.indexOf(".");
			fieldName = fieldName.substring(j + 1, fieldName.length());
			Class dataType = (Class) this.hash.get(fieldName);
			if (dataType != null) {
				Object dataValue = this.typeConversion.convertToData(value,
						dataType);
				this.setValue(this.dataObject, fieldName, dataValue);
			} else {
				// After stripping, any further dot splits at the last one here, as
				// getValueStripped does.
				int i = fieldName.lastIndexOf('.');
				Object dataObj = null;
				String lastFld = null;
				if (i < 0) {
					dataObj = this.dataObject;
					lastFld = fieldName;
				} else {
					String firstFld = fieldName.substring(0, i);
					dataObj = this.getValueStripped(firstFld);
					lastFld = fieldName.substring(i + 1);
				}
				// Unset objects and paths that do not resolve to an IData are ignored without
				// error.
				if (!(dataObj instanceof IData)) {
					return;
				}
				// Field type not stored, walk field name and get
				// BeanInfo and find the field with the same name in
				// order to get its class type.
				try {
					PropertyDescriptor[] pds;
					pds = Introspector.getBeanInfo(dataObj.getClass())
							.getPropertyDescriptors();
					for (int x = 0; x < pds.length; x++) {
						if (pds[x].getName().equals(lastFld)) {
							dataType = pds[x].getPropertyType();
							// The type is cached under the full stripped path, so later calls skip
							// introspection.
							this.hash.put(fieldName, dataType);
							Object dataValue = this.typeConversion
									.convertToData(value, dataType);
							this.setValue(this.dataObject, fieldName, dataValue);
						}
					}
				} catch (IntrospectionException introspectionException) {
				}
			}
		}
	}

	/**
	 * Sets the value in the specified data object setting the property 'name'
	 * to the value specified. This is a helper method for setValue(String,Object).
	 * @param dataObj the data object
	 * @param name the property name, which may be a dotted path
	 * @param value the property value
	 */
	private void setValue(IData dataObj, String name, Object value) {
		Object oldValue = null;
		Object newValue = null;
		Object testValue = dataObj.getValue(name);
		// Equal or both-null values return early so no listeners fire for a no-op write.
		if ( testValue == null && value == null) return; 
		if ( testValue != null && value != null && testValue.equals(value)) return;
		// Old and new values are read back through display conversion, so a change that converts
		// to the same display value fires nothing.
		oldValue = this.getValueStripped(name);
		dataObj.setValue(name, value);
		newValue = this.getValueStripped(name);
		if ( this.listenersEnabled ) {
	    	if (    // Work out if the field value actually 
				    // changed, then fire data source listeners.
				(( oldValue == null && newValue != null ) ||		
				 ( oldValue != null && newValue == null ) ||		
				 ( oldValue != null && newValue != null && !oldValue.equals(newValue )))) {		
				Enumeration enu = this.listeners.elements();
				while ( enu.hasMoreElements() ) {
					IDataSourceListener list = (IDataSourceListener) enu.nextElement();
					list.dataSourceChanged();
				}
				// And fire data source element listeners.
				enu = this.elementListeners.elements();
				while ( enu.hasMoreElements() ) {
					IDataSourceElementListener list = (IDataSourceElementListener) enu.nextElement();
					list.dataSourceElementChanged();
				}
			}
			
		}
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.cytelin.ui.iface.IDataSource#getValue(java.lang.String)
	 */
	public Object getValue(String fieldName) {
		int j = fieldName.indexOf(".");
		fieldName = fieldName.substring(j + 1, fieldName.length());
		return (this.getValueStripped(fieldName));
	}

	/**
	 * Expects a name already stripped of its leading prefix; returns null when there is no data
	 * object or the path cannot be resolved.
	 */
	protected Object getValueStripped(String fieldName) {
		if (this.dataObject == null) {
			return (null);
		}
		Object dataValue = this.dataObject.getValue(fieldName);
		Class dataType = (Class) this.hash.get(fieldName);
		if (dataType != null) {
			Object displayValue = this.typeConversion.convertToDisplay(
					dataValue, dataType);
			return (displayValue);
		}
		// Nested paths recurse on the part before the last dot, e.g. "a.b.c" resolves "a.b" first
		// and then looks up "c".
		int i = fieldName.lastIndexOf('.');
		Object dataObj = null;
		String lastFld = null;
		if (i < 0) {
			dataObj = this.dataObject;
			lastFld = fieldName;
		} else {
			String firstFld = fieldName.substring(0, i);
			dataObj = this.getValueStripped(firstFld);
			lastFld = fieldName.substring(i + 1);
		}
		// A null or non-IData parent ends the walk with null rather than an exception.
		if (!(dataObj instanceof IData)) {
			return (null);
		}
		// Field type not stored, walk field name and get
		// BeanInfo and find the field with the same name in
		// order to get its class type.
		try {
			PropertyDescriptor[] pds;
			pds = Introspector.getBeanInfo(dataObj.getClass())
					.getPropertyDescriptors();
			for (int x = 0; x < pds.length; x++) {
				if (pds[x].getName().equals(lastFld)) {
					dataType = pds[x].getPropertyType();
					this.hash.put(fieldName, dataType);
					Object displayValue = this.typeConversion
							.convertToDisplay(dataValue, dataType);
					return (displayValue);
				}
			}
			// A name matching no bean property returns null and caches nothing, so each later call
			// introspects again.
			return (null);
		} catch (IntrospectionException introspectionException) {
			return (null);
		}
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.cytelin.ui.iface.IDataSource#addDataSourceListener(com.cytelin.ui.listeners.IDataSourceListener)
	 */
	public void addDataSourceListener(IDataSourceListener list) {
		this.listeners.addElement(list);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.cytelin.ui.iface.IDataSource#removeDataSourceListener(com.cytelin.ui.listeners.IDataSourceListener)
	 */
	public void removeDataSourceListener(IDataSourceListener list) {
		this.listeners.removeElement(list);
	}
	
	/*
	 * (non-Javadoc)
	 *
	 * @see com.cytelin.ui.iface.IDataSource#addDataSourceElementListener(com.cytelin.ui.listeners.IDataSourceElementListener)
	 */
	public void addDataSourceElementListener(IDataSourceElementListener listener) {
		this.elementListeners.addElement(listener);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.cytelin.ui.iface.IDataSource#removeDataSourceElementListener(com.cytelin.ui.listeners.IDataSourceElementListener)
	 */
	public void removeDataSourceElementListener(IDataSourceElementListener listener) {
		this.elementListeners.removeElement(listener);
	}

	/**
	 * Sets whether listeners are to be fired or not. If set to true then any data source 
	 * changes will be fired to data source listeners. Then set to false, updates will not
	 * be fired.  This functionality is to allow control over the updating of screen components
	 * following operations on the underling data objects.
	 * @param b whether listeners are to be enabled or disabled (true/false).
	 */
	public void setListenersEnabled(boolean b) {
		// Suppresses both dataSourceChanged and dataSourceElementChanged while false; re-enabling
		// does not replay missed changes.
		this.listenersEnabled = b;
	}
	
}
