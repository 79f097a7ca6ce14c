/*
 * Declares the button contract as a set of methods whose signatures match
 * javax.swing.AbstractButton's public methods, so a Swing button subclass inherits an
 * implementation for each one. Callers can then drive text, selection state, icons for each visual
 * state, alignment, mnemonic, model, UI delegate and listeners through the interface. It adds to
 * IJComponent, so component-level calls come from there.
 */
package com.cytelin.ui.iface;

import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;

import javax.swing.Action;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.ButtonUI;

/**
 * <p>Title: Abstract Button</p>
 * <p>Description: Abstract Button</p>
 */
public interface IAbstractButton extends IJComponent {

  String getText();

  void setText(String s);

  boolean isSelected();

  void setSelected(boolean b);

  void doClick();

  /**
   * Matches AbstractButton.doClick(int), where pressTime is how many milliseconds the button is
   * shown pressed before the click fires.
   */
  void doClick(int pressTime);

  void setMargin(Insets m);

  Insets getMargin();

  Icon getIcon();

  void setIcon(Icon defaultIcon);

  Icon getPressedIcon();

  void setPressedIcon(Icon pressedIcon);

  Icon getSelectedIcon();

  void setSelectedIcon(Icon selectedIcon);

  Icon getRolloverIcon();

  void setRolloverIcon(Icon rolloverIcon);

  Icon getRolloverSelectedIcon();

  void setRolloverSelectedIcon(Icon rolloverSelectedIcon);

  Icon getDisabledIcon();

  void setDisabledIcon(Icon disabledIcon);

  Icon getDisabledSelectedIcon();

  void setDisabledSelectedIcon(Icon disabledSelectedIcon);

  /**
   * Alignment and text-position values are SwingConstants codes, as in AbstractButton.
   */
  int getVerticalAlignment();

  void setVerticalAlignment(int alignment);

  int getHorizontalAlignment();

  void setHorizontalAlignment(int alignment);

  int getVerticalTextPosition();

  void setVerticalTextPosition(int textPosition);

  int getHorizontalTextPosition();

  void setHorizontalTextPosition(int textPosition);

  void setActionCommand(String actionCommand);

  String getActionCommand();

  void setAction(Action a);

  Action getAction();

  boolean isBorderPainted();

  void setBorderPainted(boolean b);

  boolean isFocusPainted();

  void setFocusPainted(boolean b);

  boolean isContentAreaFilled();

  void setContentAreaFilled(boolean b);

  boolean isRolloverEnabled();

  void setRolloverEnabled(boolean b);

  int getMnemonic();

  void setMnemonic(int mnemonic);

  /**
   * In AbstractButton this overload maps 'a' through 'z' to the matching upper-case key code
   * before storing it.
   */
  void setMnemonic(char mnemonic);

  ButtonModel getModel();

  void setModel(ButtonModel newModel);

  ButtonUI getUI();

  void setUI(ButtonUI ui);

  void addChangeListener(ChangeListener l);

  void removeChangeListener(ChangeListener l);

  void addActionListener(ActionListener l);

  void removeActionListener(ActionListener l);

  void addItemListener(ItemListener l);

  void removeItemListener(ItemListener l);

  /**
   * Matches AbstractButton, which returns a one-element array holding the label when selected and
   * null when not.
   */
  Object[] getSelectedObjects();
}
