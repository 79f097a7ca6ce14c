package com.cytelin.ui.iface;

/**
 * <p>Title: Formatted Line</p>
 * <p>Description: Formatted Line</p>
 */
public interface IFormattedLine {

  /** Returns the format of this line. */
  String getFormat();
}
