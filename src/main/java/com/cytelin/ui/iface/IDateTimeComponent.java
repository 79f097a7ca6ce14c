package com.cytelin.ui.iface;

import uk.co.datafit.util.LocalTimestamp;

/**
 * <p>Title: DateTime Component</p>
 * <p>Description: DateTime Component</p>
 */
public interface IDateTimeComponent {

  LocalTimestamp getDateTime();

  /**
   * Sets the date and time shown by this component.
   */
  void setDateTime(LocalTimestamp ldt);
}
