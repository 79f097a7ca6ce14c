/*
 * Builds a labelled date field with a downward arrow button beside it. The base class's factory
 * methods are overridden so the text field is a VDateTextField and the button a VArrowButton.
 * doSize lays the label, text field and button out left to right within the width available. Date
 * and text access is forwarded to the text field through IVDateTextField. onValid and replayText
 * move the text field out of, and into, its eight-digit entry form.
 */
package com.cytelin.ui.controls;

import com.cytelin.ui.iface.IVDateInputFieldButton;
import com.cytelin.ui.iface.IVDateTextField;

import java.awt.Dimension;

import javax.swing.SwingConstants;

import uk.co.datafit.util.LocalDate;

public class VDateInputFieldButtonBase extends VBaseInputFieldButton
  implements IVDateInputFieldButton
{

  /**
   * True on any runtime whose java.version does not start with "1.3". It is evaluated once per
   * class load and decides whether the arrow button can take keyboard focus.
   */
  protected static boolean java_1_4 = (! System.getProperty("java.version").startsWith("1.3")); // JDK 1.3 /  1.4
  /**
   * Public flag that only getClicked and setClicked touch here.
   */
  public boolean clicked;

public VDateInputFieldButtonBase()
  {
    super();
  }

public VDateInputFieldButtonBase(String label)
  {
    super(label);
  }

public VDateInputFieldButtonBase(String label, String buttonText)
  {
    super(label, buttonText);
  }

protected void createTextField()
  {
    textField = new VDateTextField();
  }

protected void createButton(String text)
  {
    button = new VArrowButton(SwingConstants.SOUTH);
    button.setFocusTraversable(java_1_4); // JDK 1.3 / 1.4
  }

/**
 * Places the three parts and sets the preferred size. The width limit is maximumWidth when it is
 * set and fits inside the parent, otherwise the parent's width to the right of x, and 0 when there
 * is no parent. A limit of 0 disables the overflow check. Example: parent 300 and x 10 give 290.
 * With label 100, inset 5, text 150 and button 40 the total is 295, which overflows, so the button
 * takes defaultButtonWidth and the text field shrinks to fill the rest.
 */
protected void doSize()
  {
    int localMaximumWidth, localButtonWidth, parentWidth;
    parentWidth = getParent()== null?0:(getParent().getWidth() - x);
    localMaximumWidth = (maximumWidth != 0 && parentWidth >= maximumWidth) ? maximumWidth : parentWidth;
    localButtonWidth = buttonWidth;
    // Without an explicit button width, the arrow button's own preferred width is used.
    if (!buttonWidthSet)
    {
      localButtonWidth = button.getPreferredSize().width;
    }
    if (localMaximumWidth != 0 && labelWidth + inset + textFieldWidth + localButtonWidth > localMaximumWidth)
    {
      // not enough space, fall back to the default button width

      System.out.println("Warning: invalid InputFieldButton " + getName() + " dimensions [" + getLabel() + "] - using default size.");
      System.out.println("labelWidth=[" + labelWidth + "], inset= [" + inset + "], textFieldWidth=[" + textFieldWidth + "], localButtonWidth=[" + localButtonWidth + "], maximumWidth=[" + localMaximumWidth + "].");
      localButtonWidth = defaultButtonWidth;
      label.setBounds(0, 0, labelWidth, componentHeight);
      // On overflow the text field absorbs the difference, so the whole control ends exactly at
      // the limit.
      textField.setBounds(labelWidth + inset, 0, localMaximumWidth - (labelWidth + localButtonWidth + inset), componentHeight);
      button.setBounds(localMaximumWidth - localButtonWidth, 0, localButtonWidth, componentHeight);
      setPreferredSize(new Dimension(localMaximumWidth, componentHeight));
    }
    else
    {
      label.setBounds(0, 0, labelWidth, componentHeight);
      int endTextArea;
      // The button starts where the text field ends. For example, label 100 + text 150 + inset 5
      // puts it at x = 255.
      endTextArea = labelWidth + textFieldWidth + inset;
      label.setBounds(0, 0, labelWidth, componentHeight);
      textField.setBounds(labelWidth + inset, 0, textFieldWidth, componentHeight);
      button.setBounds(endTextArea, 0, localButtonWidth, componentHeight);
      // Bounds the caller set explicitly are left untouched; only the preferred size follows the
      // natural width.
      if (!boundsSet) {
        setComponentBounds(x, y, endTextArea + localButtonWidth, componentHeight);
      }
      setPreferredSize(new Dimension(endTextArea + localButtonWidth, componentHeight));
    }
  }

public LocalDate getDate()
  {
    return ((IVDateTextField) textField).getDate();
  }

public void setText(String date)
  {
    ((IVDateTextField) textField).getText();
    ((IVDateTextField) textField).setText(date);
  }

public void unfocusDate()
  {
    ((IVDateTextField) textField).unfocusDate();
  }

public String getText()
  {
    return ((IVDateTextField) textField).getText();
  }

public void setDate(LocalDate date)
  {
    ((IVDateTextField) textField).getDate();
    ((IVDateTextField) textField).setDate(date);
  }

  /**
   * After the base handling, the text field returns to its locale-formatted display.
   */
  protected void onValid()
  {
    super.onValid();
    ((IVDateTextField) textField).unfocusDate();
  }

  protected void replayText(String text)
  {
    ((IVDateTextField) textField).focusDate();
    super.replayText(text);
  }


  public boolean getClicked()
  {
    return clicked; 
  }

  public void setClicked(boolean clicked)
  {
    this.clicked = clicked; 
  }

}
