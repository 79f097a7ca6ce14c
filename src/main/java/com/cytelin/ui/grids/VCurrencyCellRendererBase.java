package com.cytelin.ui.grids;

import com.cytelin.ui.controls.VCurrencyTextField;
import com.cytelin.ui.iface.IVCurrencyCellRenderer;
import com.cytelin.ui.iface.IVCurrencyTextField;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;

import uk.co.datafit.system.factory2.CurrencyManagerFactory;
import uk.co.datafit.system.iface.ICurrency;
import uk.co.datafit.system.iface2.ICurrencyManager;

/**
 * Implementation of the IVCurrencyCellRenderer interface.
 * 
 */

public class VCurrencyCellRendererBase extends VCellRenderer implements IVCurrencyCellRenderer {
	/**
	 * Shared by every renderer instance; setDefaultNegativeColor changes all of them at once.
	 */
	private static Color negativeColor ;
	private boolean showPositiveSign = false ;
	private IVCurrencyTextField currencyField = null ;
	
	/**
	 * Constructor.
	 */
	public VCurrencyCellRendererBase() {
		super() ;
		
		currencyField = new VCurrencyTextField() ;
		// Signed by default so negative amounts render with their sign.
		currencyField.setSigned( true ) ;
	}
	/**
	 * Sets the default color of the negative currency.
	 */
	public static void setDefaultNegativeColor( Color color ) {
		negativeColor = color ;
	}
	public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column ) {
		super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column ) ;
	
		// Non-currency values that have text, such as numeric strings, are turned into a currency
		// so they are formatted alike. Text that does not parse is left as given and shown
		// unformatted. No conversion happens without an instanceComponent to find a currency
		// manager.
		if( ( !( value instanceof ICurrency )) && ( value != null ) && ( value.toString().trim().length() > 0 ) && ( instanceComponent != null )) {
			try {
				ICurrencyManager currencyManager = CurrencyManagerFactory.findCurrencyManager( instanceComponent ) ;
		
				value = currencyManager.newCurrency( null, Double.parseDouble( value.toString() )) ;
			}
			catch( NumberFormatException nfe ) {
			}
		}
		
		if( value instanceof ICurrency ) {
			ICurrency currency = (ICurrency) value ;
			
			currencyField.setCurrencyDefaultInfo( currency ) ;
	
			// Negative amounts use the shared static colour, red by default. The colour is not
			// reset for non-negative values here, so the superclass call above must restore the
			// foreground for each cell.
			if(( currency != null ) && ( !currency.isGreaterThanOrEqualToZero())) {
				setEnabled( true ) ;
				setForeground( negativeColor != null ? negativeColor : Color.red ) ;
			}
			
			String text = currencyField.getText() ;
			
			// Only strictly positive amounts get a "+" prefix; zero is shown without one.
			if( showPositiveSign && currency.isGreaterThanZero() ) {
				text = "+" + text ;
			}
			
			setText( text ) ;
		}
		
		// Every cell is right aligned, whatever its value type.
		setHorizontalAlignment( RIGHT ) ;
		
		return( this ) ;
	}
	/**
	 * Get the number of integers (digits to the left of the decimal point) allowed. <br>
	 * 
	 * @return	the number of integers
	 */
	public int getIntegers() { 
		return currencyField.getIntegers() ;
	}
	/**
	 * Get the number of decimal places allowed. <br>
	 * 
	 * @return	the number of decimal places
	 */
	public int getDecimals() { 
		return currencyField.getDecimals() ;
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
		return currencyField.isSigned() ;
	}
	/**
	 * Sets the number of integers (digits to the left of the decimal point) allowed. <br>
	 * 
	 * @param integers	the number of integers
	 */
	public void setIntegers( int integers ) { 
		currencyField.setIntegers( integers ) ;
	}
	/**
	 * Sets the number of decimal places allowed. <br>
	 * 
	 * @param decimals	the number of decimal places
	 */
	public void setDecimals( int decimals ) { 
		currencyField.setDecimals( decimals ) ;
	}
	/**
	 * Set the signed status of the control.
	 * 
	 * @param signed	The signed value - <br>
	 * 					<ul>
	 * 					<li><i>true</i> - the numeric value can be negative (this is the default state),</li>
	 * 					<li><i>false</i> - the numeric value cannot be negative.</li>
	 * 					</ul>
	 */
	public void setSigned( boolean signed ) { 
		currencyField.setSigned( signed ) ;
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
		currencyField.setTrailingMinus( trailingMinus ) ;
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
		return currencyField.getTrailingMinus() ;
	}
	/**
	 * Set the showPositiveSign property - if set to <i>true</i> then positive values are displayed <br>
	 * with a "+" symbol in front.
	 * 
	 * @param	showPositiveSign	The showPositiveSign property value.
	 */
	public void setShowPositiveSign( boolean showPositiveSign ) {
		this.showPositiveSign = showPositiveSign ;
	}
}
