package com.cytelin.ui.iface;

import uk.co.datafit.system.iface2.IInstanceComponent;

/**
 * <p>Title: Context Provider</p>
 * <p>Description: Context Provider - provides implementing classes with access to their context.</p>
 */
public interface IContextProvider {

  /** get context for implementing components */
  IInstanceComponent getContext();
}
