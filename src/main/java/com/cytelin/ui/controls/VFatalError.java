/*
 * Runs the fatal error sequence for an instance: initialize looks up the printing and debug
 * managers, and showFatalError then prints the error details and loops through a contact message,
 * an optional details box that can reprint the full stack trace, and a password box. The password
 * comes from the FatalErrorPassword service applied to a passcode built from the current time, and
 * the user sees that passcode in groups of four. Only a matching password ends the loop, through
 * System.exit(-1). Any VException raised during the sequence is logged and also exits. printLine
 * splits long trace lines to the page width.
 */
package com.cytelin.ui.controls;

import com.cytelin.ui.base.VDataWrapper;
import com.cytelin.ui.iface.IFatalError;
import com.cytelin.ui.iface.IFatalErrorPassword;
import com.cytelin.ui.iface.IMessageBox;
import com.cytelin.ui.iface.IVDataWrapper;
import com.cytelin.ui.util.VAppBusy;

import java.awt.Component;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.util.Date;

import uk.co.datafit.system.base.BasicSupport;
import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.factory2.DebugManagerFactory;
import uk.co.datafit.system.factory2.PrintingManagerFactory;
import uk.co.datafit.system.factory2.ServiceManagerFactory;
import uk.co.datafit.system.iface.IInitializeEx;
import uk.co.datafit.system.iface2.IDebugManager;
import uk.co.datafit.system.iface2.IInstanceComponent;
import uk.co.datafit.system.iface2.IPrintingManager;
import uk.co.datafit.system.iface2.IServiceManager;

public class VFatalError extends BasicSupport implements IInitializeEx, IFatalError
{
  /**
   * Message texts for the contact, details, input and invalid-password steps, handed to the
   * message box unchanged; the setters can replace them before showFatalError runs.
   */
  private String            contactString         = "ContactSupportDesk";
  private String            detailsString         = "FatalErrorDetails";
  private String            inputString           = "FatalErrorInput";
  private String            invalidPasswordString = "InvalidPassword";
  private IInstanceComponent   instanceComponent    = null;
  private IPrintingManager  printingManager       = null;
  private IDebugManager     debugManager          = null;
  /**
   * Device name passed to every printSelectedDevices call, both for the details summary and for
   * the trace lines.
   */
  private String            printerName           = "PagePrinter";
  /**
   * Maximum characters per printed chunk in printLine; it must be positive, because a width of
   * zero never advances that loop.
   */
  private int               pageWidth             = 70;

  /**
   * Must run before showFatalError, which uses this instance to find the service manager and uses
   * both managers looked up here.
   */
  public void initialize(IInstanceComponent currentInstance)
  {
    this.instanceComponent = currentInstance;
    this.printingManager = PrintingManagerFactory.findPrintingManager(currentInstance);
    this.debugManager = DebugManagerFactory.findDebugManager(currentInstance);
  }

  @SuppressWarnings("deprecation")
public void showFatalError(String className, String methodName, Exception exception, Component component)
  {

    // Clears the application busy state, if set, before any dialog is shown.
    boolean appBusy = VAppBusy.getBusy();
    if (appBusy)
    {
      VAppBusy.setBusy(false);
    }

    try
    {
      IServiceManager serviceManager = ServiceManagerFactory.findServiceManager(this.instanceComponent);
      IMessageBox     messageBox     = (IMessageBox) serviceManager.getServiceObject("MessageBox");
      // The passcode is the current time in milliseconds as decimal digits; the grouped form below
      // takes characters 0 to 11, so it needs at least twelve digits.
      Long l = new Long(new Date().getTime());
      String passcode = l.toString();
      // Passcode shown to the user in groups of four digits
      String splitPasscode = passcode.substring(0, 4)+" "+passcode.substring(4, 8)+" "+passcode.substring(8, 12);
      // The password is derived from the first twelve digits, the ones shown in the grouped form.
      IFatalErrorPassword passwordFinder = (IFatalErrorPassword) serviceManager.getServiceObject("FatalErrorPassword");
      String password = passwordFinder.password(passcode);
      // The details wrapper carries the class, method and exception text for both the first
      // printout and the details box.
      IVDataWrapper    details     = new VDataWrapper(className, methodName, exception.toString());
      IVDataWrapper    input       = new VDataWrapper(splitPasscode);
      int              response;
      StringWriter     stringWriter = new StringWriter();
      PrintWriter      printWriter  = new PrintWriter(stringWriter);

      // The full trace is captured as text once, so the details box can reprint it any number of
      // times.
      exception.printStackTrace(printWriter);
      // A summary is printed before any dialog appears, so a printed record exists even if the
      // details box is never opened.
      this.printingManager.printSelectedDevices("printFatalError", details, false, printerName);

      // StringReader.reset with no mark returns to the start, which lets each Print press read the
      // trace from its first line.
      StringReader stringReader         = new StringReader(stringWriter.toString());
      StringReader nestedStringReader   = null;

      // For a reflective call the wrapped target exception carries the real failure, so its trace
      // is captured separately and printed after the outer one.
      if (exception instanceof InvocationTargetException)
      {
        StringWriter stringWriter2 = new StringWriter();
        PrintWriter  printWriter2  = new PrintWriter(stringWriter2);

        ((InvocationTargetException) exception).getTargetException().printStackTrace(printWriter2);
        nestedStringReader = new StringReader(stringWriter2.toString());
      }

      // This loop ends only through System.exit after a correct password or through an exception
      // leaving the method.
      while (true)
      {
      	
        response = messageBox.showMessage(getContactString(), IMessageBox.FATAL_DIALOG,component);

        // Response 16, the second button, means Details from the contact box and Print from the
        // details box; the details box is reshown until another response is given.
        while (response == 16)
        {
          response = messageBox.showMessage(getDetailsString(), details, IMessageBox.FATAL_DIALOG_DETAILS,component);

          if (response == 16)
          {
            try
            {
              String         line        = null;
              // A fresh BufferedReader is made after the reset, because an earlier one could still
              // hold text buffered from the previous print.
              stringReader.reset();
              BufferedReader inputStream = new BufferedReader(stringReader);

              line = inputStream.readLine();
              // The first trace line, the exception's own text, uses its own format; the lines
              // after it are frame lines.
              printLine(line, "printErrorFirstLine");
              line = inputStream.readLine();
              while (line != null)
              {
                // Drops the first character of each following line, which on frame lines is the
                // leading tab that printStackTrace writes.
                line = line.substring(1, line.length());
                printLine(line, "printErrorLine");
                line = inputStream.readLine();
              }

              if (exception instanceof InvocationTargetException)
              {
                // The nested section starts with its own header format, and the target's trace
                // lines are then printed the same way.
                this.printingManager.printSelectedDevices("printNestedError",null, false, printerName);
                nestedStringReader.reset();
                inputStream = new BufferedReader(nestedStringReader);
                line        = inputStream.readLine();
                printLine(line, "printErrorFirstLine");
                line = inputStream.readLine();
                while (line != null)
                {
                  line = line.substring(1, line.length());
                  printLine(line, "printErrorLine");
                  line = inputStream.readLine();
                }
              }
            }
            catch (IOException ioe)
            {
              // A read failure only stops the trace printout; the print job is still finished
              // below.
              ioe.printStackTrace(System.out);
            }
            this.printingManager.printSelectedDevices("printFinish",null, false, printerName);
          }
        }

        // The input box is given the grouped passcode as its data, and its value is read back
        // below as the typed password.
        response = messageBox.showMessage(getInputString(), input, "Input", IMessageBox.INPUT, component);
        // Response 8 means the user confirmed the input box; any other response goes back to the
        // contact message.
        if (response == 8)
        {
          Object obj = messageBox.getInputValue();
          // A missing value counts as wrong and the match ignores case; after a wrong password the
          // outer loop restarts at the contact message.
          if (obj == null || !obj.toString().equalsIgnoreCase(password))
          {
            messageBox.showMessage(getInvalidPasswordString(), IMessageBox.NONFATAL_DIALOG, component);
          }
          else
          {
            // Ends the whole process with status -1 once the password matches, so nothing after
            // this runs.
            System.exit(-1);
          }
        }
      }

    }
    catch (VException ve)
    {
      // A VException raised inside the sequence is logged at level 4 and printed, and then the
      // process exits just as it does on a correct password.
      this.debugManager.debug(4, getName(), "Error occurred during fatal dialog");
      ve.printStackTrace(System.out);
      System.exit(-1);
    }
  }

  /**
   * Prints the line in chunks of at most pageWidth characters.
   *
   * @param line
   * @param formatFile
   */
  private void printLine(String line, String formatFile)
  {
    int end = 0;

    // Example with pageWidth 70 and a 150-character line: the chunks are 0-70, 70-140 and 140-150,
    // each printed with formatFile. An empty line prints nothing.
    for (int start = 0; start < line.length(); start += pageWidth)
    {
      end = start + pageWidth;
      // Clips the last chunk to the end of the line so substring stays in range.
      if (end > line.length())
      {
        end = line.length();
      }
      String subLine = line.substring(start, end);
      this.printingManager.printSelectedDevices(formatFile, new VDataWrapper(subLine), false, printerName);
    }
  }

  public String getContactString()
  {
    return contactString;
  }

  public void setContactString(String contactString)
  {
    this.contactString = contactString;
  }

  public String getDetailsString()
  {
    return detailsString;
  }

  public void setDetailsString(String detailsString)
  {
    this.detailsString = detailsString;
  }

  public String getInputString()
  {
    return inputString;
  }

  public void setInputString(String inputString)
  {
    this.inputString = inputString;
  }

  public String getInvalidPasswordString()
  {
    return invalidPasswordString;
  }

  public void setInvalidPasswordString(String invalidPasswordString)
  {
    this.invalidPasswordString = invalidPasswordString;
  }

  public String getPrinterName()
  {
    return printerName;
  }

  public void setPrinterName(String printerName)
  {
    this.printerName = printerName;
  }

  public int getPageWidth()
  {
    return pageWidth;
  }

  public void setPageWidth(int pageWidth)
  {
    this.pageWidth = pageWidth;
  }
}
