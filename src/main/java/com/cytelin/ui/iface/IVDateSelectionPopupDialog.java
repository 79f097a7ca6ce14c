/*
 * Declares a small popup dialog for choosing a date. It returns the chosen LocalDate and lets
 * callers set its text colour and font. Callers can also set image names for its normal and arrow
 * buttons in up, down and focused states. The factory creates it with a starting date, the button
 * it opens from and an instance component.
 */
package com.cytelin.ui.iface;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import uk.co.datafit.util.LocalDate;

/**
 * Lightweight Popup Date selector
 * 
 *
 */
public interface IVDateSelectionPopupDialog extends IVDialog {

	public Component getComponent();
	public LocalDate getDate();
	public void setFgColor(Color pFgColor);
	public Color getFgColor();
	public void setButtonUpImageName(String pButtonUpImageName);
	public String getButtonUpImageName();
	public void setButtonDownImageName(String pButtonDownImageName);
	public String getButtonDownImageName();
	public void setButtonUpFocusImageName(String pButtonUpFocusImageName);
	public String getButtonUpFocusImageName();
	public void setArrowButtonUpImageName(String pArrowButtonUpImageName);
	public String getArrowButtonUpImageName();
	public void setArrowButtonDownImageName(String pArrowButtonDownImageName);
	public String getArrowButtonDownImageName();
	public void setArrowButtonUpFocusImageName(String pArrowButtonUpFocusImageName);
	public String getArrowButtonUpFocusImageName();
	public Font getTextFont();
	public void setTextFont(Font pTextFont);

}
