/*
 * Declares a single hook that shows a fatal error from a title, message, exception and parent
 * component.
 */
package com.cytelin.ui.iface;

import java.awt.Component;

public interface IFatalError{
  void showFatalError(String title, String message, Exception ex, Component parent);
}
