package com.cytelin.ui.grids;

import com.cytelin.ui.base.VTypeConversion;
import com.cytelin.ui.iface.ITypeConversion;
import com.cytelin.ui.iface.IVEditableDataTableModel;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.Hashtable;
import java.util.Vector;

import uk.co.datafit.system.iface.IData;

/**
 * Subclass of VTableModel for tables that are editable and link to data objects (beans).
 * 
 */

public class VEditableDataTableModel extends VEditableTableModel implements IVEditableDataTableModel {
	private Vector data = new Vector() ;
	private Vector fieldNames = new Vector() ;
	private Vector callAutoSets = new Vector() ;
	private Vector editableCells = new Vector() ;
	private Vector editableColumns = new Vector() ;
	private Hashtable hash = new Hashtable() ;
	private ITypeConversion typeConversion = new VTypeConversion() ;

	/**
	 * Constructor
	 */
	public VEditableDataTableModel() {
		super() ;
	}
	/**
	 * Set the table data
	 * 
	 * @param data Vector of data objects for data rows, eg. java.util.Vector of VEmployee.
	 */
	public void setData( Vector data ) {
		// A null vector is accepted and treated as zero rows; setRowData, setValueAt and deleteRow
		// still dereference it.
		this.data = data ;

		// Set editability of cells as based on columns' editabilities if any :

		if( data != null ) {
			for( int i=0 ; i<data.size() ; i++ ) {
				setEditableCellsFromColumns( i ) ;
			}
		}

		fireTableDataChanged() ;
	}
	/**
	 * Returns the table data
	 * 
	 * @return Vector of data objects for data rows, eg. java.util.Vector of VEmployee.
	 */
	public Vector getData() {
		return( data ) ;
	}
	/**
	 * Returns the row data at the given row
	 * 
	 * @param row	Row index.
	 * @return	The row data.
	 */
	public IData getRowData( int row ) {
		if( data == null ) {
			return null ;
		}
		
		if( row < data.size() ) {
			return( (IData) data.elementAt( row ) ) ;
		}
		
		return null ;
	}
	/**
	 * Replaces the current row data with the data parameter
	 */
	public void setRowData( IData rowData, int row ) {
		if( row < data.size() ) {
			data.setElementAt( rowData, row ) ;
			fireTableDataChanged() ;
		}
	}
	/**
	 * Sets the field name for the given data field of a row
	 * <ul>
	 * <li>This allows a table to extract the appropriate value from a data row
	 * <li>The fieldname positions correspond to the column positions
	 * </ul>
	 * 
	 * @param	fieldName	Data Field Name represented by this table column as appearing in the data ( bean ) class structure
	 * @param	column	The column index (0 onwards) that this table column represents (see column number in the model)
	 */
	public void setFieldName( String fieldName, int column ) {
		// Pads with nulls up to the column, so setting column 3 on an empty list gives [null,
		// null, null, name].
		int start = fieldNames.size() ;

		for( int i=start ; i<=column ; i++ ) {
			fieldNames.addElement( null ) ;
		}

		fieldNames.setElementAt( fieldName, column ) ;
	}
	/**
	 * Returns the field names associated with this field name
	 * 
	 * @param column the column number to get the associated field name
	 * @return the field name associated with the column number
	 */
	public String getFieldName( int column ) {
		if( column < fieldNames.size() ) {
			return( (String) fieldNames.elementAt( column )) ;
		}
		
		return( null ) ;
	}
	/**
	 * Set whether to call auto set <e.g. setValueAt(...)>.
	 * 
	 * @param	callAutoSet	true to allow auto sets .e.g. setValueAt(...) to be performed ()
	 * @param	column	Index relative to 0 of column
	 */
	public void setCallAutoSet( boolean callAutoSet, int column ) {
		// Columns never set default to allowing auto set.
		int start = callAutoSets.size() ;

		for( int i=start ; i<=column ; i++ ) {
			callAutoSets.addElement( Boolean.TRUE ) ;
		}

		callAutoSets.setElementAt( new Boolean( callAutoSet ), column ) ;
	}
	/**
	 * Get whether to call auto set <e.g. setValueAt(...)>, all the time
	 * 
	 * @param column	Index relative to 0 of column to query
	 */
	public boolean getCallAutoSet( int column ) {
		if( column < callAutoSets.size() ) {
			return( ( (Boolean) callAutoSets.elementAt( column )).booleanValue() ) ;
		}

		return( true ) ;
	}
	/**
	 * Set editable cell
	 * 
	 * @param editable true if editable, false if not
	 * @param row  row number relative to 0
	 * @param column  column number relative to 0
	 */
	public void setEditableCell( boolean editable, int row, int column ) {
		// Padding cells are left unset, so isCellEditable falls back to the column setting for
		// them.
		int start = editableCells.size() ;

		for( int i=start ; i<=row ; i++ ) {
			editableCells.addElement( new Vector() ) ;
		}

		Vector editableCellsRow = (Vector) editableCells.elementAt( row ) ;
		start = editableCellsRow.size() ;

		for( int i=start ; i<=column ; i++ ) {
			editableCellsRow.addElement( null ) ;
		}

		editableCellsRow.setElementAt( new Boolean( editable ), column ) ;

		// Turning editing off on the cell currently being edited cancels that edit, discarding any
		// uncommitted input.
		if( ! editable ) {
			// Cancel edit if in edit mode on this cell :

			int editingRow = gridControl.getTable().getEditingRow() ;
			int editingColumn = gridControl.getTable().getEditingColumn() ;

			if(( editingRow == row ) && ( editingColumn == column )) {
				gridControl.getTable().getCellEditor().cancelCellEditing() ;
			}
		}
	}
	/**
	 * Reset editable cells
	 */
	public void resetEditableCells() {
		editableCells = new Vector() ;
	}
	/**
	 * Set editable column
	 * 
	 * @param editable true if editable, false if not
	 * @param column number to set, relative 0
	 */
	public void setEditableColumn( boolean editable, int column ) {
		int start = editableColumns.size() ;

		for( int i=start ; i<=column ; i++ ) {
			editableColumns.addElement( Boolean.FALSE ) ;
		}

		editableColumns.setElementAt( new Boolean( editable ), column ) ;

		if( ! editable ) {
			// Cancel edit if in edit mode on this column :

			int editingColumn = gridControl.getTable().getEditingColumn() ;

			if( editingColumn == column ) {
				gridControl.getTable().getCellEditor().cancelCellEditing() ;
			}
		}
	}
	/**
	 * Are the cell values editable or not ?
	 * 
	 * @return true if the cell is editable
	 */
	public boolean isCellEditable( int row, int column ) {
		// Cell settings take priority over column settings; anything unset is read-only.
		if( isRowMarkedForDeletion( row )) {
			return false ;
		}
			
		if( row < editableCells.size() ) {
			Vector row_editableCells = (Vector) editableCells.elementAt( row ) ;
			
			if( column < row_editableCells.size() ) {
				Boolean colEditable = (Boolean) row_editableCells.elementAt( column ) ;
				
				if( colEditable != null ) {
					return( colEditable.booleanValue() ) ;
				}
			}
		}
		
		if( column < editableColumns.size() ) {
			Boolean colEditable = (Boolean) editableColumns.elementAt( column ) ;
			
			if( colEditable != null ) {
				return( colEditable.booleanValue()) ;
			}
		}
		
		return( false ) ;
	}
	/**
	 * Set the rows's editable as based on columns editables
	 * 
	 * @param row The row number to set
	 */
	protected void setEditableCellsFromColumns( int row ) {
		int numCols = getColumnCount() ;

		for( int i=0 ; i<numCols ; i++ ) {
			if( i < editableColumns.size() ) {
				Boolean editableColumn = (Boolean) editableColumns.elementAt( i ) ;
				
				if( editableColumn != null ) {
					setEditableCell( editableColumn.booleanValue(), row, i ) ;
				}
			}
		}
	}
	/**
	 *  Number of rows in table
	 * 
	 * @return the number of rows in the table
	 */
	public int getRowCount() {
		if( data == null ) {
			return 0 ;
		}
		
		return data.size() ;
	}
	/**
	 * Get the cell value at the given row and column
	 * 
	 * @param row  Row number relative to 0
	 * @param column  Column relative to 0
	 * @return The object value of the cell at the row and column, for the underlying vector of objects. Null if no value at that point
	 */
	public Object getValueAt( int row, int column ) {
		if( data == null ) {
			return( null ) ;
		}
		
		if( row < data.size() ) {
			IData dataRow = (IData) data.elementAt( row ) ;
			
			// retrieve fieldname and get current value

			String fieldName = getFieldName( column ) ;

			if( fieldName == null ) {
				// Out of columns ? :

				return( null ) ;
			}

			// Field names carry a prefix before the first dot, which is removed, so "emp.name"
			// reads property "name". A name with no dot always gives null.
			int index = fieldName.indexOf( "." ) ;

			if( index == -1 ) {
				return( null ) ;
			}

			fieldName = fieldName.substring( index+1, fieldName.length()) ;
			
			return getValue( dataRow, fieldName ) ;
		}
		
		return null ;
	}
	/**
	 * Get the cell value in the data object at the given field name.
	 */
	public Object getValue( IData dataObject, String fieldName ) {
		if( fieldName == null ) {
			return null ;
		}
	
		if( dataObject == null ) {
			return null ;
		}
			
		Object fetchedValue = dataObject.getValue( fieldName ) ;

		// Get the class of the field value data type :
		
		Class type = (Class) hash.get( fieldName ) ;

		if( type != null ) {
			Object convertedValue = typeConversion.convertToDisplay( fetchedValue, type ) ;
		
			// Return the converted value :
			
			return convertedValue ;
		}

		// The property name :
		
		int dotIndex	= fieldName.lastIndexOf( '.' ) ;
		Object obj			= null ;
		String suffix		= null ;
		
		if( dotIndex < 0 ) {
			obj = dataObject ;
			suffix = fieldName ;
		}
		else {
			// Nested paths resolve the parent recursively, so "a.b.c" reads "a.b" and then looks
			// up property "c" on it.
			obj = getValue( dataObject, fieldName.substring( 0, dotIndex )) ;
			suffix = fieldName.substring( dotIndex + 1 ) ;
		}
			
		if( obj instanceof IData ) {
			try {
				// Search for designer specified property name mappings :

				PropertyDescriptor[] descriptors = Introspector.getBeanInfo( obj.getClass()).getPropertyDescriptors() ;

				// Iterate through all property descriptors :

				for( int j=0 ; j<descriptors.length ; j++ ) {
					if( descriptors[ j ].getName().equals( suffix )) {
						// Store the value type for quick lookups next time :

						type = descriptors[ j ].getPropertyType() ;
						hash.put( fieldName, type ) ;

						// Convert the fetched value, based on the field type :

						Object convertedValue = typeConversion.convertToDisplay( fetchedValue, type ) ;
			
						// Return the converted value :
						
						return convertedValue ;
					}
				}
			}
			catch( IntrospectionException ie ) {
				return( null ) ;
			}
		}
		
		// The field name was not found in the data object :
		
		return( null ) ;
	}
	/**
	 * Set the cell value at the given row and column
	 * 
	 * @param value  The object value for the cell at the row and column, for the underlying vector of objects
	 * @param row  Row number relative to 0
	 * @param column  Column relative to 0
	 */
	public void setValueAt( Object value, int row, int column ) {
		if( row < data.size() ) {
			IData dataRow = (IData) data.elementAt( row ) ;

			// retrieve fieldname and get current value

			String fieldName = getFieldName( column ) ;
			boolean callAutoSet = getCallAutoSet( column ) ;

			if( fieldName == null || !callAutoSet ) {
				return ;
			}

			int index = fieldName.indexOf( "." ) ;

			if( index == -1 ) {
				return ;
			}

			fieldName = fieldName.substring( index+1, fieldName.length()) ;

			Object oldValue = getValueAt( row, column ) ;

			setValue( dataRow, fieldName, value ) ;
			super.setValueAt( value, row, column ) ;

			// Events fire only when the value changed, compared against the displayed value read
			// before the write.
			if((( oldValue == null ) && ( value != null )) || (( oldValue != null ) && ( oldValue.equals( value ) == false ))) {
				fireTableCellUpdated( row, column ) ;

				dataValueChanged( row, column, value, oldValue ) ;
			}
		}
	}
	/**
	 * Sets the new value to the data object at the given field name.
	 */
	public void setValue( IData dataObject, String fieldName, Object value ) {
		if( dataObject == null ) {
			return ;
		}
		
		// Get the class of the field value data type :
		
		Class type = (Class) hash.get( fieldName ) ;

		if( type != null ) {
			// Convert the data, based on the field type :
			
			Object convertedValue = typeConversion.convertToData( value, type ) ;
		
			// Set the converted value - stuff it :
			
			setConvertedValue( dataObject, fieldName, convertedValue ) ;
			
			return ;
		}

		// The property name :
		
		int dotIndex	= fieldName.indexOf( '.' ) ;
		Object obj			= null ;
		String suffix		= null ;
		
		if( dotIndex < 0 ) {
			obj = dataObject ;
			suffix = fieldName ;
		}
		else {
			obj = getValue( dataObject, fieldName.substring( 0, dotIndex )) ;
			suffix = fieldName.substring( dotIndex + 1 ) ;
		}

		if( obj instanceof IData ) {
			try {
				// Search for designer specified property name mappings :
				
				PropertyDescriptor[] descriptors = Introspector.getBeanInfo( obj.getClass()).getPropertyDescriptors() ;

				// Iterate through all property descriptors :
				
				for( int j=0 ; j<descriptors.length ; j++ ) {
					if( descriptors[ j ].getName().equals( suffix )) {
						// Store the value type for quick lookups next time :

						type = descriptors[ j ].getPropertyType() ;
						hash.put( fieldName, type ) ;

						// Convert the new value, based on the field type :

						Object convertedValue = typeConversion.convertToData( value, type ) ;
			
						// Set the converted value :
						
						setConvertedValue( (IData) obj, suffix, convertedValue ) ;
					}
				}
			}
			catch( IntrospectionException ie ) {
			}
		}
	}
	/**
	 * Set the converted value within the data object.
	 */
	private void setConvertedValue( IData dataObject, String name, Object value ) {
		Object oldValue = getValue( dataObject, name ) ;
		
		// Writes only on a real change, so unchanged values do not reach the data object.
		if((( oldValue != null ) && ( value == null )) || (( oldValue == null ) && ( value != null )) || (( oldValue != null ) && ( value != null ) && ( oldValue.equals( value ) == false ))) {
			dataObject.setValue( name, value ) ;
		}
	}
	/**
	 * Delete a row
	 * 
	 * @param row  Row number relative to 0
	 */
	public void deleteRow( int row ) {
		super.deleteRow( row ) ;

		// The row's cell editability is dropped along with the row, so later rows keep their
		// settings by shifting up.
		if( row < data.size() ) {
			data.remove( row ) ;
			fireTableDataChanged() ;
		}

		if( row < editableCells.size() ) {
			editableCells.remove( row ) ;
		}
	}
	/**
	 * Add row
	 * 
	 * @param dataRow data object for this row
	 */
	public void addRow( IData dataRow ) {
		// Add row to lower level model :

		super.addRow() ;

		// Add to local data structure :

		if( data == null ) {
			data = new Vector() ;
		}

		data.add( dataRow ) ;

		// Set editability of cells as based on columns' editabilities if any :

		setEditableCellsFromColumns( data.size()-1 ) ;

		fireTableDataChanged() ;
	}
	/**
	 * Clear all data rows from the model
	 */
	public void clear() {
		// Cell editability settings are kept, so they carry over to any rows that are added
		// afterwards.
		data = new Vector() ;
		fireTableDataChanged() ;
	}
}
