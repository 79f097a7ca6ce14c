package com.cytelin.ui.controls;

import com.cytelin.ui.iface.IGridTable;
import com.cytelin.ui.iface.ILookup;
import com.cytelin.ui.iface.ILookupGroupFetcher;
import com.cytelin.ui.iface.IVDialog;
import com.cytelin.ui.iface.IVLookupDialog;
import com.cytelin.ui.iface.IVLookupList;
import com.cytelin.ui.iface.IVPanel;
import com.cytelin.ui.util.VAppBusy;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Window;
import java.util.Vector;

import uk.co.datafit.system.iface.IData;
import uk.co.datafit.system.iface.IGenericLookup;
import uk.co.datafit.system.iface2.IBusinessObject;
import uk.co.datafit.system.query.QQuery;

/**
 * Wraps a VLookupDialog, passing its styling before it is shown and guarding each data display
 * call.
 */
public class VLookup extends VBaseDialogWrapper implements ILookup
{
    private Component invoker = null;
    private String gridImageName = null;
    private String buttonUpImageName = null;
    private String buttonDownImageName = null;
    private String buttonUpFocusImageName = null;
    private String buttonDisabledImageName = null;
    private Font buttonTextFont = null;
    private Color buttonTextColor = null;
    private IVPanel panel = null;
    private Window window = null;
    /**
     * Static, so the last IData array shown by any VLookup is the one getDataList returns.
     */
    private static IData[] dataList = null;
    private int groupSize = 0;


    public VLookup()
    {
    }

    public void createDialog(Window window, IVPanel panel, Component invoker)
    {
        this.window = window;
        this.panel = panel;
        // Must be set before createDialog, since getNewDialog builds the dialog from these fields.
        this.invoker = invoker;

        super.createDialog();
    }

    public void createDialog(Window window, IVPanel panel)
    {
        // Cleared so an invoker from an earlier call is not reused.
        this.invoker = null;
        this.window = window;
        this.panel = panel;

        super.createDialog();
    }

    protected IVDialog getNewDialog()
    {
       return new VLookupDialog(window, panel, invoker);
    }


    protected void prepareDialog(IVDialog dialog)
    {
        // Styling is copied on every preparation, so setters take effect only for dialogs prepared
        // after they are called.
        super.prepareDialog(dialog);
        // Set the styling
        ((IVLookupDialog)dialog).setButtonUpImageName(buttonUpImageName);
        ((IVLookupDialog)dialog).setButtonDownImageName(buttonDownImageName);
        ((IVLookupDialog)dialog).setButtonUpFocusImageName(buttonUpFocusImageName);
        ((IVLookupDialog)dialog).setButtonDisabledImageName(buttonDisabledImageName);
        ((IVLookupDialog)dialog).setGridImageName(gridImageName);
        ((IVLookupDialog)dialog).setButtonTextFont(buttonTextFont);
        ((IVLookupDialog)dialog).setButtonTextColor(buttonTextColor);

        // A group size of zero or less leaves the dialog's own group size.
        if(getGroupSize() > 0)
          ((IVLookupDialog)dialog).setGroupSize(getGroupSize());
    }

    /**
    * Shows the given <code>IData</code> array as a data list. The format string contains, for each
    * column of the <code>IData</code> array, the column's heading followed by an asterisk and the
    * column number starting at one, followed by another asterisk and the width for the column in
    * pixels or 0 for default width, e.g.:
    *  "ADIC.CODE*1*50,ADIC.DELIVERYADDRESS*2*0"
    * @param data a IData[] instance
    * @param format a string
    */
    public void showDataList(IData[] data, String format)
    {
        showDataList(data,format,0);
    }

    /**
    * Shows the given <code>IData</code> array as a data list. The format string contains, for each
    * column of the <code>IData</code> array, the column's heading followed by an asterisk and the
    * column number starting at one, followed by another asterisk and the width for the column in
    * pixels or 0 for default width, e.g.:
    *  "ADIC.CODE*1*50,ADIC.DELIVERYADDRESS*2*0"
    * @param data a IData[] instance
    * @param format a string
    * @param initialSelection the initial selection index
    */
    public void showDataList(IData[] data, String format, int initialSelection)
    {
        // Stored even when no dialog can be created.
        dataList = data;

        try
        {
          // Devices and the inactivity timer are turned off while the lookup is modal; the finally
          // block turns the timer back on even if showing throws.
          disableAllDevices();
          setInactivityTimerActive(false);
          if (checkDialog())
          {
             // The busy state is cleared so the user can work in the lookup, then restored; it is
             // not restored if showing throws.
             boolean appBusy = VAppBusy.getBusy();
             if (appBusy)
                 VAppBusy.setBusy(false);

             ((IVLookupDialog)dialog).showDataList(data, format, initialSelection);
             if (appBusy)
                 VAppBusy.setBusy(true);
          }
        }
        finally
        {
          setInactivityTimerActive(true);
        }
    }

    public static IData[] getDataList()
    {
       return dataList;
    }
    /**
    * Shows the given <code>Vector</code> as a data list. The format string contains, for each
    * column of the <code>Vector</code>, the column's heading followed by an asterisk and the
    * column number starting at one, followed by another asterisk and the width for the column in
    * pixels or 0 for default width, e.g.:
    *  "Code*1*50,Description*2*0"
    * @param data a Vector instance
    * @param format a string
    */
    public void showDataList(Vector data, String format)
    {
        showDataList(data,format,0);
    }

    /**
    * Shows the given <code>Vector</code> as a data list. The format string contains, for each
    * column of the <code>Vector</code>, the column's heading followed by an asterisk and the
    * column number starting at one, followed by another asterisk and the width for the column in
    * pixels or 0 for default width, e.g.:
    *  "Code*1*50,Description*2*0"
    * @param data a Vector instance
    * @param format a string
    * @param initialSelection the initial selection index
    */
    public void showDataList(Vector data, String format, int initialSelection)
    {
        // Same sequence as the IData version, without storing the list.
        try
        {
          disableAllDevices();
          setInactivityTimerActive(false);
          if (checkDialog())
          {
              boolean appBusy = VAppBusy.getBusy();
              if (appBusy)
                  VAppBusy.setBusy(false);

             ((IVLookupDialog)dialog).showDataList(data, format, initialSelection);
             if (appBusy)
                 VAppBusy.setBusy(true);
          }
        }
        finally
        {
          setInactivityTimerActive(true);
        }
    }

    public boolean showDataList(IBusinessObject businessObject, ILookupGroupFetcher lookupGroupFetcher, String format, IBusinessObject firstBusinessObject)
    {
        return showDataList(businessObject, lookupGroupFetcher, format, 0, firstBusinessObject);
    }

    public boolean showDataList(IBusinessObject businessObject, ILookupGroupFetcher lookupGroupFetcher, String format, int initialSelection, IBusinessObject firstBusinessObject)
    {
        try
        {
          disableAllDevices();
          setInactivityTimerActive(false);
          // Returns false when no dialog is available; the timer is still turned back on.
          if (!checkDialog())
              return false;

          boolean appBusy = VAppBusy.getBusy();
          if (appBusy)
              VAppBusy.setBusy(false);

          // The result comes straight from the dialog.
          boolean result = ((IVLookupDialog)dialog).showDataList(businessObject, lookupGroupFetcher, format, initialSelection, firstBusinessObject);

          if (appBusy)
              VAppBusy.setBusy(true);
          return result;
        }
        finally
        {
          setInactivityTimerActive(true);
        }
    }

    /**
    * Used to display data from a generic lookup
    * @param lookup IGenericLookup
    * @param query QQuery
    * @param format String
    * @return boolean
    */
    public boolean showDataList(IGenericLookup lookup, QQuery query, String format)
    {
        return showDataList(lookup, query, format, 0);
    }

    /**
    * Used to display data from a generic lookup
    * @param lookup IGenericLookup
    * @param query QQuery
    * @param format String
    * @param initialSelection the initial selection index
    * @return boolean
    */
    public boolean showDataList(IGenericLookup lookup, QQuery query, String format, int initialSelection)
    {
        try
        {
          disableAllDevices();
          setInactivityTimerActive(false);
          if (!checkDialog())
              return false;

          boolean appBusy = VAppBusy.getBusy();
          if (appBusy)
              VAppBusy.setBusy(false);

          boolean result = ((IVLookupDialog)dialog).showDataList(lookup, query, format, initialSelection);

          if (appBusy)
              VAppBusy.setBusy(true);
          return result;
        }
        finally
        {
          setInactivityTimerActive(true);
        }
    }

    /**
    * Sets all the headers of the <code>VLookup</code>. The headers that have not been specified
    * will be left with the default heading of "xxx" (only used in the debug environment).
    * @param headers a string of headers
    */
    public void setHeaders(String headers)
    {
        // Each dialog call below does nothing, or returns null, when no dialog is available.
        if (checkDialog())
            ((IVLookupDialog)dialog).setHeaders(headers);
    }

    public void setCols(int cols)
    {
        if (checkDialog())
            ((IVLookupDialog)dialog).setCols(cols);
    }

    /**
    * Sets the header of the specified column. If the <code>VLookup</code> does not have at least
    * the specified number of columns headings will be silently igored.
    * @param col a int
    * @param header a string
    */
    public void setHeader(int col, String header)
    {
        if (checkDialog())
            ((IVLookupDialog)dialog).setHeader(col, header);
    }

    /**
    * Sets the width of the specified column, or the default
    * is used if a zero width is supplied. If the following column numbers do not exist they will
    * be appended with the default heading of "xxx" (only used in the debug environment)
    * and a width of 0.
    * @param col a int
    * @param width a int
    */
    public void setColWidth(int col, int width)
    {
        if (checkDialog())
            ((IVLookupDialog)dialog).setColWidth(col, width);
    }

    public IGridTable getTable()
    {
        if (checkDialog())
            return ((IVLookupDialog)dialog).getTable();
        else
            return null;
    }

    public IVLookupList getLookupList()
    {
        if (checkDialog())
            return ((IVLookupDialog)dialog).getLookupList();
        else
            return null;
    }

    /**
    * Gets the  <code>IData</code> instance of the selected item, if there is one.
    * @return a IData instance
    */
    public IData getSelectedData()
    {
        if (checkDialog())
            return ((IVLookupDialog)dialog).getSelectedData();
        else
            return null;
    }

    /**
    * Sets an indication of the method that called this VLookup object.
    * @param caller the method that called this VLookup
    */
    public void setCaller(Object caller)
    {
        if (checkDialog())
            ((IVLookupDialog)dialog).setCaller(caller);
    }

    /**
    * Gets an indication of the method that called this VLookup object.
    * @return the caller
    */
    public Object getCaller()
    {
        if (checkDialog())
            return ((IVLookupDialog)dialog).getCaller();
        else
            return null;
    }

    // Getters/Setters

    /**
    * Sets the image to use as the background of the grid.
    * @param gridImageName a String
    */
    public void setGridImageName(String gridImageName)
    {
        this.gridImageName = gridImageName;
    }

    /**
    * Gets the image to use as the background of the grid.
    * @return a String
    */
    public String getGridImageName()
    {
        return this.gridImageName;
    }

    /**
    * Sets the name for the image to use as the background of the "UP" arrow button.
    * @param buttonUpImageName a String
    */
    public void setButtonUpImageName(String buttonUpImageName)
    {
        this.buttonUpImageName = buttonUpImageName;
    }

    /**
    * Gets the name for the image to use as the background of the "UP" arrow button.
    * @return a String
    */
    public String getButtonUpImageName()
    {
        return this.buttonUpImageName;
    }

    /**
    * Sets the name for the image to use as the background of the "DOWN" arrow button.
    * @param buttonDownImageName a String
    */
    public void setButtonDownImageName(String buttonDownImageName)
    {
        this.buttonDownImageName = buttonDownImageName;
    }

    /**
    * Gets the name for the image to use as the background of the "DOWN" arrow button.
    * @return a String
    */
    public String getButtonDownImageName()
    {
        return this.buttonDownImageName;
    }

    /**
    * Sets the name for the image to use as the background of the "UP" arrow button
    * when the <code>VLookup</code> has the focus.
    * @param buttonUpFocusImageName a String
    */
    public void setButtonUpFocusImageName(String buttonUpFocusImageName)
    {
        this.buttonUpFocusImageName = buttonUpFocusImageName;
    }

    /**
    * Gets the name for the image to use as the background of the "UP" arrow button
    * when the <code>VLookup</code> has the focus.
    * @return a String
    */
    public String getButtonUpFocusImageName()
    {
        return this.buttonUpFocusImageName;
    }

    /**
    * Sets the name for the image to use as the background of the "UP"  and "DOWN" arrow buttons
    * when they are in a "disabled" state.
    * @param buttonDisabledImageName a String
    */
    public void setButtonDisabledImageName(String buttonDisabledImageName)
    {
        this.buttonDisabledImageName = buttonDisabledImageName;
    }

    /**
    * Gets the name for the image to use as the background of the "UP"  and "DOWN" arrow buttons
    * when they are in a "disabled" state.
    * @return a String
    */
    public String getButtonDisabledImageName()
    {
        return this.buttonDisabledImageName;
    }

    /**
    * Gets the font for the text displayed within the up/down buttons of the <code>VLookupList</code>
    * @return a Font instance
    */
    public Font getButtonTextFont()
    {
        return buttonTextFont;
    }

    /**
    * Sets the font for the text displayed within the up/down buttons of the <code>VLookupList</code>
    * @param buttonTextFont a Font instance
    */
    public void setButtonTextFont(Font buttonTextFont)
    {
        this.buttonTextFont = buttonTextFont;
    }

    /**
    * Gets the color for the text displayed within the up/down buttons of the <code>VLookupList</code>
    * @return a Color instance
    */
    public Color getButtonTextColor()
    {
        return buttonTextColor;
    }

    /**
    * Sets the color for the text displayed within the up/down buttons of the <code>VLookupList</code>
    * @param buttonTextColor a Color instance
    */
    public void setButtonTextColor(Color buttonTextColor)
    {
        this.buttonTextColor = buttonTextColor;
    }

    public void setGroupSize(int groupSize)
    {
        this.groupSize = groupSize;
    }

    public int getGroupSize()
    {
        return groupSize;
    }
}
