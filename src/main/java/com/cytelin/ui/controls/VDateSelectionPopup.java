/*
 * Wraps a popup dialog that shows a one-month calendar. Callers first set appearance properties
 * (foreground colour, button image names, font) on this wrapper, then call createDialog with the
 * initial date, parent window, panel and invoker. getNewDialog builds the dialog from those stored
 * arguments, and prepareDialog copies every appearance property onto it. Because the setters only
 * store fields, a change made after a dialog has been prepared does not reach that dialog.
 */
package com.cytelin.ui.controls;

import com.cytelin.ui.iface.IDateSelectionPopup;
import com.cytelin.ui.iface.IVDateSelectionPopupDialog;
import com.cytelin.ui.iface.IVDialog;
import com.cytelin.ui.iface.IVPanel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Window;

import uk.co.datafit.util.LocalDate;

/**
 * Popup dialog wrapper containing a one-month calendar view.
 */

public class VDateSelectionPopup extends VBaseDialogWrapper implements IDateSelectionPopup

{
  /**
   * Initial date and alignment component, held only so getNewDialog can pass them to the dialog's
   * constructor.
   */
  private LocalDate date = null;
  private Component invoker = null;

  /**
   * Appearance settings stay null until set, and they are passed to the dialog as they are, null
   * included.
   */
  private Color fgColor = null;
  private String buttonUpImageName = null;
  private String buttonDownImageName = null;
  private String buttonUpFocusImageName = null;
  private String arrowButtonUpImageName = null;
  private String arrowButtonDownImageName = null;
  private String arrowButtonUpFocusImageName = null;
  private Font textFont = null;

  private Window window = null;
  private IVPanel panel = null;

  /**
   * The arguments are stored before super.createDialog() runs because getNewDialog reads these
   * fields.
   */
  public void createDialog(LocalDate date, Window window, IVPanel panel, Component invoker)
  {
    this.date = date;
    this.window = window;
    this.panel = panel;
    this.invoker = invoker;

    super.createDialog();
  }

  protected IVDialog getNewDialog()
  {
    return new VDateSelectionPopupDialog(date, window, panel, invoker);

  }

  /**
   * Base preparation runs first, then all seven image, colour and font settings are pushed onto
   * the popup dialog.
   */
  protected void prepareDialog(IVDialog dialog)
  {
    super.prepareDialog(dialog);

    ((IVDateSelectionPopupDialog) dialog).setFgColor(fgColor);

    ((IVDateSelectionPopupDialog) dialog).setButtonUpImageName(buttonUpImageName);
    ((IVDateSelectionPopupDialog) dialog).setButtonDownImageName(buttonDownImageName);
    ((IVDateSelectionPopupDialog) dialog).setButtonUpFocusImageName(buttonUpFocusImageName);

    ((IVDateSelectionPopupDialog) dialog).setArrowButtonUpImageName(arrowButtonUpImageName);
    ((IVDateSelectionPopupDialog) dialog).setArrowButtonDownImageName(arrowButtonDownImageName);
    ((IVDateSelectionPopupDialog) dialog).setArrowButtonUpFocusImageName(arrowButtonUpFocusImageName);

    ((IVDateSelectionPopupDialog) dialog).setTextFont(textFont);
  }


  /**
   * Reports false until a dialog exists; after that it follows the dialog component's visibility.
   */
  public boolean isShowing()
  {
    if (dialog != null)
    {
      return dialog.getComponent().isVisible();
    }
    return false;
  }

  /**
   * Returns the dialog's current selection, not the initial date, and null when checkDialog()
   * fails.
   */
  public LocalDate getDate()
  {
    if (checkDialog())
    {
      return ((IVDateSelectionPopupDialog) dialog).getDate();
    }
    return null;
  }

  public Color getFgColor()
  {
    return fgColor;
  }

  public void setFgColor(Color fgColor)
  {
    this.fgColor = fgColor;
  }

  public void setButtonUpImageName(String buttonUpImageName)
  {
    this.buttonUpImageName = buttonUpImageName;
  }

  public String getButtonUpImageName()
  {
    return buttonUpImageName;
  }

  public void setButtonDownImageName(String buttonDownImageName)
  {
    this.buttonDownImageName = buttonDownImageName;
  }

  public String getButtonDownImageName()
  {
    return buttonDownImageName;
  }
  public void setButtonUpFocusImageName(String buttonUpFocusImageName)
  {
    this.buttonUpFocusImageName = buttonUpFocusImageName;
  }

  public String getButtonUpFocusImageName()
  {
    return buttonUpFocusImageName;
  }

  public void setArrowButtonUpImageName(String arrowButtonUpImageName)
  {
    this.arrowButtonUpImageName = arrowButtonUpImageName;
  }

  public String getArrowButtonUpImageName()
  {
    return arrowButtonUpImageName;
  }

  public void setArrowButtonDownImageName(String arrowButtonDownImageName)
  {
    this.arrowButtonDownImageName = arrowButtonDownImageName;
  }

  public String getArrowButtonDownImageName()
  {
    return arrowButtonDownImageName;
  }

  public void setArrowButtonUpFocusImageName(String arrowButtonUpFocusImageName)
  {
   this.arrowButtonUpFocusImageName = arrowButtonUpFocusImageName;
  }

  public String getArrowButtonUpFocusImageName()
  {
   return arrowButtonUpFocusImageName;
  }

  public Font getTextFont()
  {
    return textFont;
  }

  public void setTextFont(Font textFont)
  {
    this.textFont = textFont;
  }

}
