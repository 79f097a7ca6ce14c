/*
 * Read-only text field holding a LocalTimestamp and showing it with the default locale's long date
 * and medium time format. It starts disabled, and setEnabled never re-enables it. setValue routes
 * timestamps to setDateTime; any other value clears the stored timestamp and goes to the base.
 */
package com.cytelin.ui.controls;

import com.cytelin.ui.iface.IVDateTimeTextField;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

import uk.co.datafit.util.LocalTimestamp;

public class VDateTimeTextFieldBase extends VTextField implements IVDateTimeTextField
{
  protected LocalTimestamp dateTime = null;

  public VDateTimeTextFieldBase()
  {
    super();
    setEnabled(false);
  }

  public void setEnabled(boolean enabled)
  {
    if (!enabled)
    {
      super.setEnabled(enabled);
    }
  }

   public LocalTimestamp getDateTime()
   {
     return dateTime;
   }

   public void setDateTime(LocalTimestamp dateTime)
   {
     this.dateTime = dateTime;
     if (dateTime == null)
     {
       setText("");
     }
     else
     {
       // A new formatter is built on each call, so a change to the default locale shows on the
       // next set.
       DateFormat formatter = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.MEDIUM, Locale.getDefault());
       // The SQL timestamp's millisecond time is wrapped in a java.util.Date for the formatter.
       String dateString = formatter.format(new Date(dateTime.getSqlTimestamp().getTime()));
       setText(dateString);
     }
   }

   public Object getValue()
   {
     return getDateTime();
   }

   public void setValue(Object value)
   {
     if (value instanceof LocalTimestamp)
     {
       setDateTime((LocalTimestamp)value);
     }
     else
     {
       dateTime = null;
       super.setValue(value);
     }
   }
}
