/*
 * Edits table cells as dates, using a date text field paired with a downward arrow button that the
 * button cell editor superclass combines. When editing starts, the superclass prepares the
 * component first, then the cell's LocalDate is loaded into the date field or the field is
 * cleared. When editing ends, the field's date is read back, or null if its text is not a valid
 * date.
 */
package com.cytelin.ui.grids;

import com.cytelin.ui.controls.VArrowButton;
import com.cytelin.ui.controls.VDateTextField;
import com.cytelin.ui.iface.IVBaseTextField;
import com.cytelin.ui.iface.IVButton;
import com.cytelin.ui.iface.IVDateCellEditor;
import com.cytelin.ui.iface.IVDateTextField;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;

import uk.co.datafit.util.LocalDate;

/**
 * Implementation of the IVDateCellEditor interface.
 * 
 */

public class VDateCellEditorBase extends VButtonCellEditor implements IVDateCellEditor {
	/**
	 * Constructor.
	 */
	public VDateCellEditorBase() {
		super( new VDateTextField() ) ;
	}
	protected IVButton createButtonControl() {
		// SwingConstants.SOUTH gives the button a downward-pointing arrow.
		IVButton button = new VArrowButton( SwingConstants.SOUTH ) ;
		
		return button ;
	}
	public Object getCellEditorValue() {
		IVBaseTextField textField = getTextFieldObject() ;
		
		if( textField instanceof IVDateTextField ) {
			IVDateTextField dateComponent = (IVDateTextField) textField ;
			
			// Invalid or partly typed text yields null rather than a partial date.
			if( dateComponent.isTextValid() ) {
				LocalDate date = dateComponent.getDate() ;
		
				return date ;
			}
			
			return null ;
		}
		
		return super.getCellEditorValue() ;
	}
	public Component getTableCellEditorComponent( JTable table, Object value, boolean isSelected, int row, int column ) {
		// The superclass runs first, so the date set below replaces whatever it put into the
		// field.
		Component component = super.getTableCellEditorComponent( table, value, isSelected, row, column ) ;
		IVBaseTextField textField = getTextFieldObject() ;
		
		if( textField instanceof IVDateTextField ) {
			IVDateTextField dateComponent = (IVDateTextField) textField ;
			
			if( value instanceof LocalDate ) {
				LocalDate date = (LocalDate) value ;
				
				dateComponent.setDate( date ) ;
			}
			else {
				// Any non-date value, including null, clears both the text and the date, so the
				// reused field keeps nothing from the previous cell.
				dateComponent.setText( "" ) ;
				dateComponent.setDate( null ) ;
			}
		}
	
		return component ;
	}
}
