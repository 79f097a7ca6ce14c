/*
 * Declares a data holder that wraps an IData object and exposes values keyed by control name. It
 * keeps two kinds of listener, whole-source and per-element, whose notification can be switched on
 * or off together.
 */
package com.cytelin.ui.iface;

import com.cytelin.ui.listeners.IDataSourceElementListener;
import com.cytelin.ui.listeners.IDataSourceListener;

import uk.co.datafit.system.iface.IData;

/**
 * <p>Title: Data Source</p>
 * <p>Description: Data Source</p>
 */
public interface IDataSource {

  void setDataObject(IData entity);

  IData getDataObject();

  void setValue(String controlName, Object value);

  Object getValue(String controlName);

  void addDataSourceListener(IDataSourceListener listener);

  void removeDataSourceListener(IDataSourceListener listener);

  void addDataSourceElementListener(IDataSourceElementListener listener);

  void removeDataSourceElementListener(IDataSourceElementListener listener);

  /**
   * false turns off listener notification and true turns it back on.
   */
  void setListenersEnabled(boolean state);
}
