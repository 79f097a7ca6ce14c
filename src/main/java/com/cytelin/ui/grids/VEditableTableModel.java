package com.cytelin.ui.grids;

import com.cytelin.ui.base.VDataWrapper;
import com.cytelin.ui.iface.IGridTable;
import com.cytelin.ui.iface.IVDataWrapper;
import com.cytelin.ui.iface.IVEditableGrid;
import com.cytelin.ui.iface.IVEditableTableModel;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Table model keeping one Vector per row plus parallel per-row flag vectors for deletion marks,
 * plain marks and new rows; the flag vectors grow on demand and are not shifted when rows are
 * inserted or deleted.
 */
public class VEditableTableModel extends AbstractTableModel implements IVEditableTableModel
{
    protected int nrCols;
	protected IVEditableGrid gridControl;
	protected boolean refreshData = true;
	protected boolean gridDataChanged = false;
	private Vector columnClasses = new Vector ();
	
	// tables grid data, one vector per row
	private Vector gridData;
	
	/**
	 * Grows lazily in markRowForDeletion, so rows past its size read as unmarked.
	 */
	private Vector markedForDeletionVector = new Vector ();
	
	private Vector markedVector = new Vector ();
 
    // vector of booleans for each row indicating whether its a new row
    private Vector newRowVector = new Vector ();

	public VEditableTableModel()
	{
    }
    
	/**
	 * Get the table asociated with the model
	 */
	public IGridTable getTable ()
	{
		
		return gridControl.getTable ();
		
	}

    public void setGridControl (IVEditableGrid gridControl)
    {

       this.gridControl = gridControl;
    
    }

    public IVEditableGrid getGridControl ()
    {

       return gridControl;
    
    }


    public int getColumnCount() {
        return nrCols;
    }
    
    /**
     * Reset all the markers for marked rows
     */
    public void reset()
    {
       
       // Replaces the flag vectors rather than clearing them, then fires a full data change so the
       // view redraws with no markers.
       markedForDeletionVector = new Vector ();
       markedVector = new Vector ();
       newRowVector = new Vector ();
       
       gridDataChanged = false;
       
       setRefresh (true);
       
    }
	
	
	public void setRefresh (boolean refresh)
	{
		// When refresh is switched off, deleteRow, clear and setValueAt stop firing events;
		// setting it back to true fires one full data change to catch up.
		refreshData = refresh;
		
		if (refreshData)
		{
			fireTableDataChanged();
		}
				
		
	}
	
	/**
	 * Set the number of columns
	 * Warning uses existing columns before adding or removing rather 
	 * than creating on a one for the column specific basis
	 */
    public void setCols(int cols) {
		Vector v = new Vector ();
		TableColumnModel tableColumnModel = getTable ().getColumnModel ();
		
		// Keeps the old column objects so their header values can be copied onto the columns
		// rebuilt by fireTableStructureChanged.
		for (int i = 0; i < nrCols; i ++)
		{
			v.addElement (tableColumnModel.getColumn (i));
		}
		
		if (cols < nrCols)
		{
			for (int i = cols; i < nrCols; i ++)
			{			
				// Always removes at index cols, because each removal shifts the later columns
				// down; for 5 columns cut to 3, index 3 is removed twice.
				TableColumn column = tableColumnModel.getColumn (cols);
				tableColumnModel.removeColumn (column);
			}			
		}
		else if (cols > nrCols)
		{
			for (int i = nrCols; i < cols; i ++)
			{			
				tableColumnModel.addColumn (new TableColumn ());
			}			
		}
		
		if (cols != nrCols)
		{
			int oldCount = nrCols;
			nrCols = cols;
			// Structure change rebuilds the columns from the model, so headers are restored
			// afterwards by position, only for indexes present both before and after.
			fireTableStructureChanged();
    
			for (int i = 0; i < v.size () && i < oldCount && i < nrCols; i ++)
			{
				TableColumn column = (TableColumn)v.elementAt (i);
				Object columnName = column.getHeaderValue ();
				
				column = tableColumnModel.getColumn (i);
				column.setHeaderValue (columnName);
			}
		}
    }
	
	/**
	 * Insert row into tables underlying data vector filling in blank values and moving the 
	 * rest down
	 * Empty cell value will be ""
	 */
	public void insertRow (int row)
	{
		Vector v = new Vector (nrCols);
		
		for (int i = 0; i < nrCols; i ++)
		{
			v.addElement ("");
		}
		
		if (gridData == null)
		{
			gridData = new Vector ();
		}
		
		// A row index past the end is ignored instead of throwing; an index equal to the size
		// appends.
		if (row <= gridData.size ())
		{			
			gridData.insertElementAt (v, row);
		}
		
	}

	
	/**
	 * Clear data from the table
	 */
	public void clear ()
	{
		// Dropping the vector makes getRowCount return 0; removeEditor discards any edit in
		// progress so it is not written back into removed data.
		gridData = null;
		
		getTable().removeEditor ();
		
		if (refreshData)
		{
			setRefresh (true);
		}
				
	}
	
	

	/**
	 * Delete row and any data therein from the table's underlying data vector
	 */
	public void deleteRow (int row)
	{
		gridDataChanged = true;
		
		if (gridData != null)
		{
			if (row < gridData.size ())
			{
				gridData.removeElementAt (row);
				
				if (refreshData)
				{
					setRefresh (true);
				}				
			}
		}
		
	}
	

	/**
	 * Mark row at particular index for deletion
	 */
	public void markRowForDeletion (boolean markForDeletion, int row)
	{
		gridDataChanged = true;
		
		// Pads with false so any row index can be set; a negative row throws from setElementAt.
		while (row >= markedForDeletionVector.size ())
		{
			markedForDeletionVector.addElement (new Boolean (false));
		}
		
		markedForDeletionVector.setElementAt (new Boolean (markForDeletion), row);
	}	

	/**
	 * Return whether particular row is marked for deletion
	 */
	public boolean isRowMarkedForDeletion (int row)
	{
		if (row >= 0 && row < markedForDeletionVector.size ())
		{
			Boolean markForDeletion = (Boolean)markedForDeletionVector.elementAt (row);
			
			if (markForDeletion != null)
			{
				return markForDeletion.booleanValue ();		
			}
		}
		
		return false;
	}	


	/**
	 * Return whether particular row is marked
	 */
	public boolean isRowMarked (int row)
	{
		if (row >= 0 && row < markedVector.size ())
		{
			Boolean mark = (Boolean)markedVector.elementAt (row);
			
			if (mark != null)
			{
				return mark.booleanValue ();		
			}
		}
		
		return false;
	}	

	/**
	 * Mark or unmark a particular row
	 */
	public void markRow (boolean mark, int row)
	{
		gridDataChanged = true;
		
		while (row >= markedVector.size ())
		{
			markedVector.addElement (new Boolean (false));
		}
		
		markedVector.setElementAt (new Boolean (mark), row);
	}	

	/**
	 * Return whether cell on particular row/column is editable
	 */
    public boolean isCellEditable (int row, int column)
    {
		// Rows marked for deletion are read-only whatever the superclass allows.
		if (isRowMarkedForDeletion (row))
		{
			return false;
		}
		else
		{
			return super.isCellEditable (row, column);
		}
    }

	/**
	 * Return whether cell on particular row/column can be entered
	 */
    public boolean isCellEnterable (int rowIndex, int columnIndex)
    {
		return false;
    }

	
	/**
	 * Add a blank row to the underlying data vector of the model
	 */
	public void addRow ()
	{
		gridDataChanged = true;
		
		if (gridData == null)
		{
			gridData = new Vector ();
		}

		// The new row starts empty, not filled with "" as in insertRow, so its cells read as null
		// until set.
		Vector v = new Vector (nrCols);
		
		gridData.addElement (v);
	
		// The row just appended is the last one; its new-row flag is set after padding earlier
		// rows with false.
		int row = gridData.size () - 1;
		
		while (row >= newRowVector.size ())
		{
			newRowVector.addElement (new Boolean (false));
		}
		
		newRowVector.setElementAt (Boolean.TRUE, row);
		
	}
	
	
	/**
	 * Return whether row has not been saved to the database
	 */
	public boolean isRowNew (int row)
	{
		// A negative row throws here, unlike isRowMarked, which checks for it.
		if (row < newRowVector.size ())
		{
			Boolean newRow = (Boolean)newRowVector.elementAt (row);
			
			if (newRow != null)
			{
				return newRow.booleanValue ();
			}
		}
		return false;
	}	
	
	
    public int getRowCount() 
	{
        return gridData == null ? 0 : gridData.size();
    }


    public Object getValueAt(int row, int col) 
	{
		// Any out-of-range row or column, missing row vector or null cell yields null rather than
		// an exception.
		if (gridData != null)
		{
			if (row < gridData.size ())
			{
				Vector rowData = (Vector)gridData.elementAt (row);
		
				if (rowData != null)
				{
					if (col < rowData.size ())
					{
						Object o = rowData.elementAt (col);
						
						if (o != null)
						{
							return o;
						}
					}
				}
			}
		} 
		
		return null;
    }
	

	protected void dataValueChanged (int row, int col, Object newValue, Object oldValue)
	{
		gridDataChanged = true;
	}

    public void setValueAt (Object value, int row, int col)
    {
		
		// if grid data vector has not yet been initialized, do so now
		if (gridData == null)
		{
			gridData = new Vector ();
		}

		// ignore values set at invalid rows or columns
		if (row < 0 || row >= gridData.size () || col < 0 || col >= nrCols)
		{
			return;
		}

		
		// if grid data vector does not have a vector for the given row,
		// add vectors until the correct row is reached
		if (row >= gridData.size ())
		{
 			for (int i = gridData.size (); i <= row;  i ++)
			{
				gridData.addElement (new Vector ());
			}
		}

		// get the vector framework for the given row
		Vector v = (Vector)gridData.elementAt (row);
		
		// if the vector does not have a reference for a cell with the give column index
		// add null references until it does
		if (col >= v.size ())
		{
 			for (int i = v.size (); i <= col;  i ++)
			{
				v.addElement (null);
			}
		}


		
		Object oldValue = null;
		
		// only bother to record old value if refesh flag is set
		if (refreshData)
		{
			oldValue = v.elementAt (col);
		}

		// set the value on the vector reference to the parametised value		
		v.setElementAt (value, col);
		
		// fire change event if necsary and rebuild table
		if (refreshData)
		{
			// An event fires only when the value really changes by equals; setting null over a
			// value counts as a change, setting a value equal to the old one does not.
			if ((oldValue == null && value != null) ||
				(oldValue != null && !oldValue.equals (value)))
			{
				fireTableDataChanged();
				dataValueChanged (row, col, value, oldValue);
			}
		}
    }
	
	
	/**
	 * Return a printable row data wrapper object for the indexed row
	 */
	public IVDataWrapper getPrintableData (int row)
	{
		// Only 1 to 10 columns are supported; any other count returns null.
		int cols = getColumnCount ();
		
		switch (cols)
		{
			case 1:
			   return new VDataWrapper (getValueAt (row, 0));
			  
			case 2:
			   return new VDataWrapper (getValueAt (row, 0), getValueAt (row, 1));
			  
			case 3:
			   return new VDataWrapper (getValueAt (row, 0), getValueAt (row, 1), 
			                            getValueAt (row, 2));
			  
			case 4:
			   return new VDataWrapper (getValueAt (row, 0), getValueAt (row, 1), 
			                            getValueAt (row, 2), getValueAt (row, 3));
			  
			case 5:
			   return new VDataWrapper (getValueAt (row, 0), getValueAt (row, 1), 
			                            getValueAt (row, 2), getValueAt (row, 3),
			                            getValueAt (row, 4));
			  
			case 6:
			   return new VDataWrapper (getValueAt (row, 0), getValueAt (row, 1), 
			                            getValueAt (row, 2), getValueAt (row, 3),
			                            getValueAt (row, 4), getValueAt (row, 5));
			  
			case 7:
			   return new VDataWrapper (getValueAt (row, 0), getValueAt (row, 1), 
			                            getValueAt (row, 2), getValueAt (row, 3),
			                            getValueAt (row, 4), getValueAt (row, 5),
			                            getValueAt (row, 6));
			  
			case 8:
			   return new VDataWrapper (getValueAt (row, 0), getValueAt (row, 1), 
			                            getValueAt (row, 2), getValueAt (row, 3),
			                            getValueAt (row, 4), getValueAt (row, 5),
			                            getValueAt (row, 6), getValueAt (row, 7));
			  
			case 9:
			   return new VDataWrapper (getValueAt (row, 0), getValueAt (row, 1), 
			                            getValueAt (row, 2), getValueAt (row, 3),
			                            getValueAt (row, 4), getValueAt (row, 5),
			                            getValueAt (row, 6), getValueAt (row, 7),
			                            getValueAt (row, 8));
			  
			case 10:
			   return new VDataWrapper (getValueAt (row, 0), getValueAt (row, 1), 
			                            getValueAt (row, 2), getValueAt (row, 3),
			                            getValueAt (row, 4), getValueAt (row, 5),
			                            getValueAt (row, 6), getValueAt (row, 7),
			                            getValueAt (row, 8), getValueAt (row, 9));
			
			default:
				return null;			  
		}
		
	}
	
	
	public boolean hasGridDataChanged ()
	{
		return gridDataChanged;
	}
	
	public void setColumnClass (Class columnClass, int column)
	{
	   // add classes to vector until it is large enough
	   int start = columnClasses.size ();
	   
	   // Missing columns default to String; for a vector of size 2 and column 4, entries 2, 3 and
	   // 4 are added before 4 is replaced.
	   for (int i = start; i <= column; i ++)
	   {
	       columnClasses.addElement (String.class);
	   }
	   
	   columnClasses.setElementAt (columnClass, column);
	   
	}
	
	
	public Class getColumnClass (int column)
	{
		if (column < columnClasses.size ())
		{
			return (Class)columnClasses.elementAt (column);
		}
		else
		{
			return String.class;
		}	   
	}
	
}
