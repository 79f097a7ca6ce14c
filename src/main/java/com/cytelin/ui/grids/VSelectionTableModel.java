/*
 * Presents lists of IData records as a read-only grid of strings, taken from either an array,
 * optionally paired row by row with a second array, or a vector. getValueAt formats one record
 * through an output job from the format manager and caches that row's cells. Columns past the
 * primary record's cells are served from the secondary record. Formatting also sets the row
 * colour, table font and column alignment on the grid. The showDataList overloads, clear and
 * setRefresh(true) all drop the cache. The editing methods return false or do nothing.
 */
package com.cytelin.ui.grids;

import com.cytelin.ui.iface.IVSelectionTableModel;
import com.cytelin.ui.util.VContextFinder;
import com.cytelin.ui.util.VDataFormatter;

import java.util.Enumeration;
import java.util.Vector;

import uk.co.datafit.system.factory2.FormatManagerFactory;
import uk.co.datafit.system.factory2.LanguageManagerFactory;
import uk.co.datafit.system.iface.IData;
import uk.co.datafit.system.iface.IFormatName;
import uk.co.datafit.system.iface.IOutputJob;
import uk.co.datafit.system.iface2.IFormatManager;
import uk.co.datafit.system.iface2.IInstanceComponent;
import uk.co.datafit.system.iface2.ILanguageManager;

/**
 * This class is a read-only implementation of IVSelectionTableModel.
 * 
 * It allows arrays of IData objects to be set into the data model.
 * 
 * A showDataList() method is overloaded to allow Vectors
 *  to be passed in instead.
 * 
 * The getRowCount() method returns the number of rows in
 * either the array or the Vector.
 * 
 * The getValueAt() method gets the data to be 
 * displayed and converts it to strings so that 
 * it can be displayed in the grid cells; the last
 * formatted row is cached.
 *  
 * If a row implements IFormatName, the format name it
 * returns is used. Otherwise the format given to
 * showDataList() is used or, if none was given, the
 * short class name of the first row.
 * 
 * If no output job can be found for a row, empty
 * strings are displayed.
 * 
 */
public class VSelectionTableModel extends VEditableTableModel implements IVSelectionTableModel
{
    /**
     * Checked before recordsVector in getRowCount and getValueAt, so when both are set the array
     * wins.
     */
    protected IData[]  records;
    /**
     * Indexed by the same row as records, so it must be at least as long as records.
     */
    protected IData[]  records1;
    protected Vector recordsVector;
    protected Vector recordsVector1;
    /**
     * Used for every primary row that does not implement IFormatName.
     */
    private String format;
    /**
     * The secondary record set always uses this name.
     */
    private String format1;
    /**
     * Formatted cells of cacheRow; cacheRow -1 means nothing is cached.
     */
    private Vector cacheDataRow = null;
    private Vector cacheDataRow1 = null;
    private int cacheRow = -1;
    /**
     * Both managers are looked up lazily and kept once found; while either is null the lookup is
     * repeated on each call.
     */
    private IFormatManager formatManager = null;
    private ILanguageManager languageManager = null;

    /**
     * Constructs an empty VSelectionTableModel.
     */
    public VSelectionTableModel()
    {

    }
   
    public IData[] getRecords()
    {
        return records;
    }
        
    public IData[] getRecords1()
    {
        return records1;
    }

    public Vector getRecordsVector()
    {
        return recordsVector;
    }

    public Vector getRecordsVector1()
    {
        return recordsVector1;
    }

    /**
     * Only the primary source sets the row count; a secondary set adds columns, not rows.
     */
    public int getRowCount()
    { 
    	if ( records != null )
    		return records.length;
    	if ( recordsVector != null )
    	    return recordsVector.size();
    	return 0;
    }

    public void showDataList(Vector dataVector, String dataFormat)
    {
        clearData();
        recordsVector = dataVector;
        records = null;
        records1 = null;
        // When no format is given it is derived from the first element's class, e.g.
        // com.acme.Customer gives "Customer"; dataVector must then be non-null. recordsVector1 is
        // left as it was.
        if(dataFormat == null && dataVector.size() > 0)
        {
            dataFormat = dataVector.elementAt(0).getClass().getName();
            dataFormat = dataFormat.substring(dataFormat.lastIndexOf('.') + 1);
        }
        format = dataFormat;
        if(refreshData)
            fireTableDataChanged();
    }

    public void showDataList(IData[] data1, String format1, IData[] data2, String format2)
    {
        clearData();
        records = data1;
        records1 = data2;
        recordsVector = null;
        // Only the first format is derived this way; format2 is stored even when null.
        if(format1 == null && data1.length > 0)
        {
            format1 = data1[0].getClass().getName();
            format1 = format1.substring(format1.lastIndexOf('.') + 1);
        }
        format = format1;
        this.format1 = format2;
        if(refreshData)
            fireTableDataChanged();
    }

    /**
     * Clearing the selection keeps an old row index from pointing into the new data.
     */
    private void clearData()
    {
        cacheDataRow1 = cacheDataRow = null;
        cacheRow = -1;
        getTable().clearSelection();    
    }

    public void showDataList(IData[] data, String dataFormat)
    {
        showDataList(data, dataFormat, null, null);    
    }

    /**
     * With a primary row of 3 cells and a secondary row of 2, column 4 maps to secondary index 4 -
     * 3 = 1. Column 5 is past both and gives "", also on the cached path.
     */
    public Object getValueAt(int row, int column)
    {
        if(cacheDataRow != null && row == cacheRow)
        {
            if(column < cacheDataRow.size())
                return (String)cacheDataRow.elementAt(column);
            else if(cacheDataRow1 != null && column - cacheDataRow.size() < cacheDataRow1.size())
                return (String)cacheDataRow1.elementAt(column - cacheDataRow.size());
        }
        else if((records != null && row < records.length) || (recordsVector != null && row < recordsVector.size()))
        {
            IData data = null;
            if(records != null)
                data = records[row];
            else
                data = (IData)recordsVector.elementAt(row);
            String lineFormat;
            // A record that names its own format overrides the list-wide one for that row only.
            if(data instanceof IFormatName)
                lineFormat = ((IFormatName)data).formatName(false);
            else
                lineFormat = format;
            IOutputJob job = getOutputJob(lineFormat, data);

            VDataFormatter dataFormatter = new VDataFormatter(job);
            Vector formattedRow = dataFormatter.formatData;
            Vector formattedRow1 = null;
            // Colour and font are applied as each row is formatted; the font is set on the whole
            // table, not on the row.
            if(dataFormatter.color != null)
                gridControl.setFgColor(dataFormatter.color); // set the row color
            if(dataFormatter.font != null)
                getTable().setFont(dataFormatter.font);
            Enumeration alignment = dataFormatter.alignmentData.elements();
            int counter = 0;
            while(alignment.hasMoreElements())
            {
                // Alignments are applied to columns 0, 1, 2 and so on, in the formatter's order.
                gridControl.setColumnAlignment((Integer)alignment.nextElement(), counter++);
            }
            // Cached before the secondary row is formatted, and cacheDataRow1 is overwritten below
            // even with null, so no stale secondary cells survive a row change.
            cacheDataRow = formattedRow;
            cacheRow = row;
            if(records1 != null || recordsVector1 != null)
            {
                IData data1 = null;
                if(records1 != null)
                    data1 = records1[row];
                else
                    data1 = (IData)recordsVector1.elementAt(row);
                // The secondary record ignores IFormatName and always uses format1.
                IOutputJob job1 = getOutputJob(format1, data1);
                dataFormatter = new VDataFormatter(job1);
                formattedRow1 = dataFormatter.formatData;
                if(dataFormatter.color != null)
                    gridControl.setFgColor(dataFormatter.color); // set the row color
                if(dataFormatter.font != null)
                    getTable().setFont(dataFormatter.font);
                alignment = dataFormatter.alignmentData.elements();
                counter = 0;
                while(alignment.hasMoreElements())
                {
                    gridControl.setColumnAlignment((Integer)alignment.nextElement(), counter++);
                }
            }
            cacheDataRow1 = formattedRow1;
            if(formattedRow != null)
            {
                if(column < formattedRow.size())
                    return (String)formattedRow.elementAt(column); // return the cell that corresponds to the column
                else if(formattedRow1 != null && column - formattedRow.size() < formattedRow1.size())
                {
                    int col = column - formattedRow.size();
                    if(col >= 0 && col < formattedRow1.size())
                        return (String)formattedRow1.elementAt(col);
                }
            }
        }
        // Also reached when formattedRow is null or the row is out of range.
        return "";
    }

    private IOutputJob getOutputJob(String dataFormat, IData data)
    {
        if(dataFormat == null)
            return null;
        // The table's name is the first key passed to getOutputJob below, so an unnamed table
        // yields no job.
        if(getTable().getName() == null)
            return null;
        if(formatManager == null)
        {
           // Get the context for the component
           IInstanceComponent instanceComponent = VContextFinder.findContext(getTable().getComponent());
           if(instanceComponent != null)
               formatManager = FormatManagerFactory.findFormatManager(instanceComponent);
        }
        if(languageManager == null)
        {
           // Get the context for the component
           IInstanceComponent instanceComponent = VContextFinder.findContext(getTable().getComponent());
           if(instanceComponent != null)
               languageManager = LanguageManagerFactory.findLanguageManager(instanceComponent);
        }
        // Return the OutputJob
        if(formatManager != null && languageManager != null)
            return formatManager.getOutputJob(getTable().getName(), dataFormat, data, languageManager.getLangInfo(null));
        else
            return null;
    }

    public boolean isCellEditable(int row, int column)
    {
        return false;
    }

    public void addRow()
    {

    }

    /**
     * Unlike clearData, this drops every data source but leaves the table selection alone.
     */
    public void clear()
    {
    	cacheDataRow = cacheDataRow1 = null;
    	cacheRow = -1;
        records = null;
        records1 = null;
        recordsVector = null;
        recordsVector1 = null;
        if(refreshData)
            fireTableDataChanged();
    }

    public void insertRow(int row)
    {

    }

    public void deleteRow(int row)
    {

    }
    public void markRowForDeletion( boolean markForDeletion, int row )
    {

    }

    public boolean isRowMarkedForDeletion( int row )
    {
        return false;
    }   

    public void setValueAt(Object value, int row, int column)
    {

    }

    /**
     * Turning refresh on drops the cache, so the next getValueAt formats its row again.
     */
    public void setRefresh(boolean aFlag)
    {
        if(aFlag)
        {
        	cacheDataRow = cacheDataRow1 = null;
            cacheRow = -1;
        }
        super.setRefresh(aFlag);
    }
}
