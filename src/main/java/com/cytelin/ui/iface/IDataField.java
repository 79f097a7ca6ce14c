/*
 * Declares a value field bound to a data source by field name; as an IDataSourceListener it
 * receives data-source events, and updateDataSource pushes its value back.
 */
package com.cytelin.ui.iface;

import com.cytelin.ui.listeners.IDataSourceListener;

import java.awt.Component;

/**
 * <p>Title: Data Field</p>
 * <p>Description: Data Field</p>
 */
public interface IDataField extends IDataSourceListener, IValueField {

  void setDataSource(IDataSource dataSource);

  void setFieldName(String attributeName);

  String getFieldName();

  void updateDataSource();

  void setEnabled(boolean enabled);

  Component getDataComponent();

  void setCallAutoSet(boolean callAutoSet);

  boolean getCallAutoSet();
}
