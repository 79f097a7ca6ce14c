package com.cytelin.ui.controls;

import com.cytelin.ui.iface.IVPanel;

import java.awt.Component;
import java.awt.Window;

import uk.co.datafit.util.LocalDate;

/**
 * Concrete date selection popup dialog; all behaviour comes from VDateSelectionPopupDialogBase.
 */
public class VDateSelectionPopupDialog extends VDateSelectionPopupDialogBase
{

	/**
	 * Create a date selection popup.
	 * @param date The initial date displayed in the popup
	 * @param window The parent window
	 * @param panel The parent IVPanel
	 * @param invoker The component this popup window is aligned with 
	 */
	public VDateSelectionPopupDialog(LocalDate date, Window window, IVPanel panel, Component invoker)
	  {
    super(date, window, panel, invoker);
  }

  }
