/*
 * Declares a date-picking popup that builds its dialog from a starting date, an owner window, a
 * panel and a component, then shows, reports the chosen date and destroys it.
 */
package com.cytelin.ui.iface;

import java.awt.Component;
import java.awt.Window;

import uk.co.datafit.util.LocalDate;

/**
 * <p>Title: Date Selection Popup</p>
 * <p>Description: Date Selection Popup</p>
 */
public interface IDateSelectionPopup {

  void createDialog(LocalDate date, Window owner, IVPanel panel, Component c);

  void destroyDialog();

  void showDialog();

  boolean isShowing();

  LocalDate getDate();

  IVDialog getDialog();
}
