/*
 * Text field that shows a LocalDate in one of two forms. It has a locale-formatted display form,
 * whose DateFormat style comes from application.properties, and an eight-digit entry form handled
 * by SixOrEightDigitDates. Gaining focus switches to the digit form through FocusMonitor;
 * unfocusDate parses the digits back and redisplays the result. The digitDate flag decides where
 * getDate reads from: the parsed text while in digit form, the stored date otherwise.
 */
package com.cytelin.ui.controls;

import com.cytelin.ui.iface.IVDateTextField;
import com.cytelin.ui.util.SixOrEightDigitDates;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Properties;

import javax.swing.SwingConstants;

import uk.co.datafit.system.factory2.ConfigFileManagerFactory;
import uk.co.datafit.system.factory2.InstanceThread;
import uk.co.datafit.system.iface.IDebug;
import uk.co.datafit.system.iface2.IConfigFileManager;
import uk.co.datafit.system.iface2.ILogHandler;
import uk.co.datafit.util.LocalDate;

public class VDateTextFieldBase extends VTextField implements IVDateTextField
{

  /**
   * Converts between LocalDate and the digit text, and parses typed digits back into dates.
   */
  protected SixOrEightDigitDates formatter = null;
  /**
   * The last date set. While in digit form it can lag behind the typed text.
   */
  protected LocalDate date = null;
  private boolean digitDate = false;
  /**
   * The same listener instance is added in addNotify and removed in removeNotify, so repeated
   * attach and detach cycles don't stack duplicate listeners.
   */
  private FocusListener focusMonitor = new FocusMonitor();
  /**
   * -1 means the style has not been read yet. The field is static, so the properties file is read
   * once and the result is shared by every instance.
   */
  protected static int dateFormat = -1;

  public VDateTextFieldBase()
  {
    super();
    formatter = SixOrEightDigitDates.getFormatter();
  }

  public void addNotify()
  {
    this.addFocusListener(focusMonitor);
    super.addNotify();
  }

  public void removeNotify()
  {
    this.removeFocusListener(focusMonitor);
    super.removeNotify();
  }

  /**
   * In digit form this returns the parsed text, so an unparseable entry gives null even if a date
   * was set earlier.
   */
  public LocalDate getDate()
  {

    if (digitDate)
    {
      return getValidDate(getText());
    }

    return date;

  }

  /**
   * Stores the date and then renders it in whichever form is active; null clears the text.
   */
  public void setDate(LocalDate date)
  {
    String dateString;

    this.date = date;
    if (date == null)
    {
      setText("");
    }
    else
    {
      if (digitDate)
      {
        dateString = eightDigitDate(date);
        setText(dateString);
      }
      else
      {
        if (dateFormat == -1)
        {
          dateFormat = getDateFormat();
        }

        // This local DateFormat hides the digit formatter field of the same name.
        DateFormat formatter = DateFormat.getDateInstance(dateFormat, Locale.getDefault());
        dateString = formatter.format(date.getSqlDate());
        setText(dateString);
      }
    }

  }

  /**
   * Looks up date.format in application.properties through the current instance's config file
   * manager. Read failures are logged and leave the properties empty, so the default "LONG"
   * applies. The value is upper-cased, so "medium" gives DateFormat.MEDIUM. An unknown value is
   * logged and falls back to LONG.
   */
  protected int getDateFormat()
  {
    ILogHandler log = IDebug.debug.getLogHandler(getClass().getName());
    
    int format = DateFormat.LONG;

    Properties applicationProperties = new Properties();

    try
    {
      IConfigFileManager configFileManager = ConfigFileManagerFactory.findConfigFileManager(InstanceThread.currentInstance());
      InputStream inp = configFileManager.getBufferedInputStream("application.properties");
      applicationProperties.load(inp);
      inp.close();
    }
    catch (FileNotFoundException fnfe)
    {
      log.logError("VDateTextFieldBase.getDateFormat", fnfe);
    }
    catch (IOException ioe)
    {
      log.logError("VDateTextFieldBase.getDateFormat", ioe);
    }

    String dateFormat = applicationProperties.getProperty("date.format", "LONG").toUpperCase();

    if ("FULL".equals(dateFormat))
    {
      format = DateFormat.FULL;
    }
    else if ("LONG".equals(dateFormat))
    {
      format = DateFormat.LONG;
    }
    else if ("MEDIUM".equals(dateFormat))
    {
      format = DateFormat.MEDIUM;
    }
    else if ("SHORT".equals(dateFormat))
    {
      format = DateFormat.SHORT;
    }
    else
    {
      log.logError("VDateTextFieldBase.getDateFormat invalid application.properties date.format " + dateFormat);
    }

    return format;
  }

   public Object getValue()
   {
     return getDate();
   }

   /**
    * A value that is not a LocalDate clears the stored date before the base handles it, so getDate
    * no longer returns a stale date.
    */
   public void setValue(Object value)
   {
     if (value instanceof LocalDate)
     {
       setDate((LocalDate)value);
     }
     else
     {
       date = null;
       super.setValue(value);
     }
   }


  private String eightDigitDate(LocalDate date)
  {
    return formatter.dateToString(date);
  }

  /**
   * Passes the calendar year minus 1900, Calendar's zero-based month and the day of month straight
   * to LocalDate.
   */
  public static LocalDate today()
  {
    Calendar curCalendar = Calendar.getInstance();
    return new LocalDate(curCalendar.get(Calendar.YEAR)-1900, curCalendar.get(Calendar.MONTH), curCalendar.get(Calendar.DATE));
  }

  /**
   * Is the text valid according to the validator- provides a default
   * implementation that checks if a valid date, for use when not using a
   * validator
   * @return Is valid
   */
  public boolean isTextValid()
  {
    // Only the digit form is checked; in the display form the text is taken as valid.
    if (!digitDate)
    {
      return true;
    }
    else
    {
      String text = getText();
      // Blank text counts as valid and means no date.
      if ((text == null) || (text.trim().length() == 0))
      {
        return true;
      }
      else
      {
        LocalDate date = getValidDate(getText());
        return (date != null);
      }
    }
  }

  protected LocalDate getValidDate(String text)
  {
    return formatter.getValidDate(text);
  }

  /**
   * Acts only on the change into digit form. It right-aligns the text, applies the eight-digit
   * mask, renders the stored date as digits and selects everything so typing replaces it.
   */
  public void focusDate()
  {
    if (!digitDate)
    {
      setHorizontalAlignment(SwingConstants.RIGHT);
      setMask("nnnnnnnn");
      digitDate = true;
      if (date == null)
      {
        setText("");
      }
      else
      {

        String dateString = eightDigitDate(date);
        setText(dateString);
      }
      selectAll();
    }
  }

  /**
   * Reverses focusDate. The flag is cleared before setDate, so setDate renders the locale form,
   * while getText still returns the typed digits. Text that doesn't parse gives null, which
   * empties the field.
   */
  public void unfocusDate()
  {
    if (digitDate)
    {
      setHorizontalAlignment(SwingConstants.LEFT);
      setMask("?**");
      setNoMaxValidLength();
      digitDate = false;
      setDate(getValidDate(getText()));
    }

  }

  /**
   * Handles only focus gain. Losing focus does not leave the digit form; that happens only when
   * unfocusDate is called.
   */
  public class FocusMonitor extends FocusAdapter
  {

    public void focusGained(FocusEvent evt)
    {
      focusDate();
    }
  }

}
