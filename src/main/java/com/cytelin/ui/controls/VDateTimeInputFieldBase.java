/*
 * Labelled, read-only field that shows a LocalTimestamp in a VDateTimeTextField. It is disabled at
 * construction, and setEnabled ignores true, so it stays disabled. Its text changes only through
 * setDateTime, which hands the timestamp to the text field.
 */
package com.cytelin.ui.controls;

import com.cytelin.ui.iface.IVDateTimeInputField;
import com.cytelin.ui.iface.IVDateTimeTextField;

import uk.co.datafit.util.LocalTimestamp;

public class VDateTimeInputFieldBase extends VBaseInputField implements IVDateTimeInputField
{

  public VDateTimeInputFieldBase ()
  {
    super();
    initialise();
  }

  public VDateTimeInputFieldBase (String label)
  {
    super(label);
    initialise();
  }

  protected void initialise()
  {
    // Fixed width of 190, wide enough for the long date plus medium time text.
    textFieldWidth = 190;
    setEnabled(false);
  }

  protected void createTextField()
  {
    textField = new VDateTimeTextField();
  }

  /**
   * Only disabling is passed on; a request to enable is dropped.
   */
  public void setEnabled(boolean enabled)
  {
    if (!enabled)
    {
      super.setEnabled(enabled);
    }
  }


  public LocalTimestamp getDateTime()
  {
    return ((IVDateTimeTextField) textField).getDateTime();
  }

  /**
   * Ignored on purpose; setDateTime is the only way to change the displayed text.
   */
  public void setText(String text)
  {
    // text is only set through setDateTime
  }

  public String getText()
  {
    return ((IVDateTimeTextField) textField).getText();
  }

  public void setDateTime(LocalTimestamp dateTime)
  {
    ((IVDateTimeTextField) textField).setDateTime(dateTime);
  }

 }
