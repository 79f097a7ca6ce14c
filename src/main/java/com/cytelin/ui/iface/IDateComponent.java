package com.cytelin.ui.iface;

import uk.co.datafit.util.LocalDate;

/**
 * <p>Title: Date Component</p>
 * <p>Description: Date Component</p>
 */
public interface IDateComponent {

  LocalDate getDate();

  /**
   * Sets the date shown by this component.
   */
  void setDate(LocalDate d);
}
