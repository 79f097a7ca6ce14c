/*
 * Input field whose inner text field is a VDateTextField, with text and date accessors going
 * straight to it. It also switches the inner field's date focus around validation and replay:
 * replayText calls focusDate before the base class replays the text, and onValid calls unfocusDate
 * after the base class's own handling.
 */
package com.cytelin.ui.controls;

import com.cytelin.ui.iface.IVDateInputField;
import com.cytelin.ui.iface.IVDateTextField;

import uk.co.datafit.util.LocalDate;

public class VDateInputFieldBase extends VBaseInputField implements IVDateInputField
{
  public VDateInputFieldBase()
  {
    super();
  }

  public VDateInputFieldBase(String id)
  {
	super(id);
  }

  protected void createTextField()
  {
    // Factory hook for the base class; the casts in this class rely on textField having this type.
    textField = new VDateTextField();
  }

  public LocalDate getDate()
  {
    return ((IVDateTextField)textField).getDate();
  }

  public void setText(String text)
  {
    String oldText = ((IVDateTextField)textField).getText();
    ((IVDateTextField)textField).setText(text);
  }

  public String getText()
  {
    return ((IVDateTextField)textField).getText();
  }

  public void setDate(LocalDate date)
  {
    LocalDate oldDate = ((IVDateTextField)textField).getDate();
    ((IVDateTextField)textField).setDate(date);
  }

  protected void onValid()
  {
    super.onValid();
    ((IVDateTextField)textField).unfocusDate();
  }

  protected void replayText(String text)
  {
    ((IVDateTextField)textField).focusDate();
    super.replayText(text);
  }
}
