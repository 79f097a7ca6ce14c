/*
 * Declares a single method that takes a password string and returns a string.
 */
package com.cytelin.ui.iface;

public interface IFatalErrorPassword{
  String password(String Password);
}
