package com.cytelin.ui.grids;

import com.cytelin.ui.controls.VCurrencyTextField;
import com.cytelin.ui.iface.IVCurrencyCellEditor;
import com.cytelin.ui.iface.IVCurrencyTextField;

import java.awt.Component;

import javax.swing.JTable;

import uk.co.datafit.system.iface.ICurrency;

/**
 * Implementation of the IVCurrencyCellEditor interface.
 * 
 */

public class VCurrencyCellEditorBase extends VCellEditor implements IVCurrencyCellEditor {
	/**
	 * Constructor.
	 */
	public VCurrencyCellEditorBase() {
		// The editor component is always a VCurrencyTextField, so every instanceof check below
		// passes unless a subclass swaps the component.
		super( new VCurrencyTextField() ) ;
	}
	/**
	 * Returns the field's parsed currency rather than its text, so the table model receives an
	 * ICurrency; the superclass value is used only when the component is not a currency field.
	 */
	public Object getCellEditorValue() {
		Component component = getComponent() ;
	
		if( component instanceof IVCurrencyTextField ) {
			IVCurrencyTextField currencyComponent = (IVCurrencyTextField) component ;
			
			return currencyComponent.getCurrency() ;
		}
	
		return super.getCellEditorValue() ;
	}
	/**
	 * The field is loaded with the currency first, and its formatted text is then passed to the
	 * superclass, so the editor starts with the same text the field displays.
	 */
	public Component getTableCellEditorComponent( JTable table, Object value, boolean isSelected, int row, int column ) {
		Component component = getComponent() ;
	
		if( component instanceof IVCurrencyTextField ) {
			IVCurrencyTextField currencyComponent = (IVCurrencyTextField) component ;
			
			// Any value that is not an ICurrency, including null or a plain number, clears the
			// field rather than being parsed.
			if( value instanceof ICurrency ) {
				currencyComponent.setCurrencyDefaultInfo( (ICurrency) value ) ;
			}
			else {
				currencyComponent.setCurrency( null ) ;
			}
			
			// The superclass return value is ignored; the currency field itself is always
			// returned.
			super.getTableCellEditorComponent( table, currencyComponent.getText(), isSelected, row, column ) ;
		}
	
		return component ;
	}
	/**
	 * Get the number of integers (digits to the left of the decimal point) allowed. <br>
	 * 
	 * @return	the number of integers
	 */
	public int getIntegers() {
		// Each getter below falls back to a sentinel when the component is not a currency field:
		// -1 for counts and bounds, false for flags.
		Component component = getComponent() ;
	
		if( component instanceof IVCurrencyTextField ) {
			IVCurrencyTextField numericComponent = (IVCurrencyTextField) component ;
	
			return numericComponent.getIntegers() ;
		}
	
		return -1 ;
	}
	/**
	 * Get the number of decimal places allowed. <br>
	 * 
	 * @return	the number of decimal places
	 */
	public int getDecimals() {
		Component component = getComponent() ;
	
		if( component instanceof IVCurrencyTextField ) {
			IVCurrencyTextField numericComponent = (IVCurrencyTextField) component ;
	
			return numericComponent.getDecimals() ;
		}
	
		return -1 ;
	}
	/**
	 * Is the control signed ? <br>
	 * <ul>
	 * <li><i>True</i> - yes, the numeric value can be negative,</li>
	 * <li><i>False</i> - no, the numeric value cannot be signed and thus cannot be negative.</li>
	 * </ul>
	 * 
	 * @return	If the control is signed.
	 */
	public boolean isSigned() {
		Component component = getComponent() ;
	
		if( component instanceof IVCurrencyTextField ) {
			IVCurrencyTextField numericComponent = (IVCurrencyTextField) component ;
	
			return numericComponent.isSigned() ;
		}
	
		return false ;
	}
	/**
	 * Sets the number of integers (digits to the left of the decimal point) allowed. <br>
	 * 
	 * @param integers	the number of integers
	 */
	public void setIntegers( int integers ) {
		// Each setter below does nothing when the component is not a currency field, so settings
		// made then are silently lost.
		Component component = getComponent() ;
	
		if( component instanceof IVCurrencyTextField ) {
			IVCurrencyTextField numericComponent = (IVCurrencyTextField) component ;
	
			numericComponent.setIntegers( integers ) ;
		}
	}
	/**
	 * Sets the number of decimal places allowed. <br>
	 * 
	 * @param decimals	the number of decimal places
	 */
	public void setDecimals( int decimals ) {
		Component component = getComponent() ;
	
		if( component instanceof IVCurrencyTextField ) {
			IVCurrencyTextField numericComponent = (IVCurrencyTextField) component ;
	
			numericComponent.setDecimals( decimals ) ;
		}
	}
	/**
	 * Set the signed status of the control.
	 * 
	 * @param signed	The signed value - <br>
	 * 					<ul>
	 * 					<li><i>true</i> - the numeric value can be negative,</li>
	 * 					<li><i>false</i> - the numeric value cannot be negative.</li>
	 * 					</ul>
	 */
	public void setSigned( boolean signed ) {
		Component component = getComponent() ;
	
		if( component instanceof IVCurrencyTextField ) {
			IVCurrencyTextField numericComponent = (IVCurrencyTextField) component ;
	
			numericComponent.setSigned( signed ) ;
		}
	}
	/**
	 * Sets the minimum allowed numeric value.
	 * 
	 * @param minValidValue	The minimum valid value.
	 */
	public void setMinValidValue( double minValidValue ) {
		Component component = getComponent() ;
	
		if( component instanceof IVCurrencyTextField ) {
			IVCurrencyTextField numericComponent = (IVCurrencyTextField) component ;
	
			numericComponent.setMinValidValue( minValidValue ) ;
		}
	}
	/**
	 * Returns the minimum allowed numeric value.
	 * 
	 * @return The minimum valid numeric value.
	 */
	public double getMinValidValue() {
		Component component = getComponent() ;
	
		if( component instanceof IVCurrencyTextField ) {
			IVCurrencyTextField numericComponent = (IVCurrencyTextField) component ;
	
			return numericComponent.getMinValidValue() ;
		}
	
		// A -1.0 sentinel cannot be told apart from a real minimum of -1.0.
		return -1.0 ;
	}
	/**
	 * Sets the maximum allowed numeric value.
	 * 
	 * @param maxValidValue	The maximum valid value.
	 */
	public void setMaxValidValue( double maxValidValue ) {
		Component component = getComponent() ;
	
		if( component instanceof IVCurrencyTextField ) {
			IVCurrencyTextField numericComponent = (IVCurrencyTextField) component ;
	
			numericComponent.setMaxValidValue( maxValidValue ) ;
		}
	}
	/**
	 * Returns the maximum allowed numeric value.
	 * 
	 * @return The maximum valid numeric value.
	 */
	public double getMaxValidValue() {
		Component component = getComponent() ;
	
		if( component instanceof IVCurrencyTextField ) {
			IVCurrencyTextField numericComponent = (IVCurrencyTextField) component ;
	
			return numericComponent.getMaxValidValue() ;
		}
	
		return -1.0 ;
	}
	/**
	 * Set the trailing minus value. <br>
	 * 
	 * @param trailingMinus		the trailing minus value - <br>
	 * 							<ul>
	 * 							<li><i>true</i> - trailing minus.</li>
	 * 							<li><i>false</i> - no trailing minus.</li>
	 * 							</ul>
	 */
	public void setTrailingMinus( boolean trailingMinus ) {
		Component component = getComponent() ;
	
		if( component instanceof IVCurrencyTextField ) {
			IVCurrencyTextField numericComponent = (IVCurrencyTextField) component ;
	
			numericComponent.setTrailingMinus( trailingMinus ) ;
		}
	}
	/** 
	 * Get the trailing minus value. <br>
	 * 
	 * @return	The trailing minus value - <br>
	 * 							<ul>
	 * 							<li><i>true</i> - trailing minus.</li>
	 * 							<li><i>false</i> - no trailing minus.</li>
	 * 							</ul>
	 */
	public boolean getTrailingMinus() {
		Component component = getComponent() ;
	
		if( component instanceof IVCurrencyTextField ) {
			IVCurrencyTextField numericComponent = (IVCurrencyTextField) component ;
	
			return numericComponent.getTrailingMinus() ;
		}
	
		return false ;
	}
}
