/*
 * Wraps a Double and writes it as plain decimal text for the default locale, with limits on
 * integer and fraction digits. The string constructor turns the locale decimal separator into '.'
 * before parsing. toString expands exponent form, splits at the point, and truncates each side
 * without rounding. It then pads the fraction and rejoins the parts with the locale separator.
 */
package com.cytelin.ui.util;

import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * VDouble allows strict limits to be set on the
 * number output by this class. It is based on 
 * java.lang.Double but remodelled to provide numerical
 * formatting for international locales.    
 */
public class VDouble {

	/**
	 * Most integer digits kept unless noMaxIntegers is set; extra digits are cut from the right,
	 * so 123.0 with this default of 1 prints as "1".
	 */
	private int integers = 1;
	private boolean noMaxIntegers = false;
	private int decimals = 0;
	private boolean noMaxDecimals = false;
	private Double value;

	protected DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(Locale.getDefault());

	public VDouble( String str ) {
		// Only the decimal separator is translated; any other character, such as a grouping
		// separator, reaches the Double parser unchanged and can make it throw
		// NumberFormatException.
		String strippedString = stripString( str );
		this.value = new Double( strippedString );

	}

	public VDouble( double d ) {
		this.value = new Double( d );
	}

	private String stripString( String str ) {
		String strippedString = "";
		for( int i = 0; i < str.length(); i++ ) {
			char c = str.charAt( i );
			if( c == decimalFormatSymbols.getDecimalSeparator() ) {
				strippedString += ".";
			}
			else {
				strippedString += c;
			}
		}
		return strippedString;
	}

	public void setIntegers( int integers ) {
		this.integers = integers;
	}

	public void setNoMaxIntegers( boolean flag ) {
		noMaxIntegers = flag;
	}

	public void setDecimals( int decimals ) {
		this.decimals = decimals;
	}

	public void setNoMaxDecimals( boolean flag ) {
		noMaxDecimals = flag;
	}

	public String toString() {
		String intPart = "";
		String decPart = "";
		String sign = "";
		String s = value.toString();
		int index, exp;


		// The sign is removed before truncation so cutting integer digits cannot drop it, and it
		// is put back at the end.
		if( s.charAt( 0 ) == '-' ) {
			sign = "-";
			s = s.substring( 1 );
		}


		index = s.indexOf( "." );
		exp = s.indexOf( "E" );

		// If there is an exponent part
		if( index >= 0 && exp >= 0 ) {
			String front = s.substring( 0, index );
			String back = s.substring( index + 1, exp );
			String power = s.substring( exp + 1, s.length() );

			int exponent = ( new Double( power ) ).intValue();
			if( exponent >= 0 ) {
				while( exponent - back.length() > 0 ) {
					back = back.concat( "0" );
				}
				// Positive exponent moves the point right and pads with zeros: 1.5E10 gives
				// "15000000000.", leaving an empty fraction.
				s = front.concat( back.substring( 0, exponent ) ).concat( "." ).concat( back.substring( exponent ) );
			}
			else {
				String zeros = "";
				for( int i = 1; i < -exponent; i++ ) {
					zeros = zeros.concat( "0" );
				}
				// Negative exponent: 1.5E-5 adds four zeros, giving "0.000015".
				s = "0.".concat( zeros ).concat( front ).concat( back );
			}
		}

		index = s.indexOf( "." );
		if( index >= 0 ) {
			intPart = s.substring( 0, index );
			decPart = s.substring( index + 1 );
		}
		else {
			intPart = s;
		}

		// When not allowed unlimited Integer
		if( !noMaxIntegers ) {
			if( intPart.length() > integers ) {
				intPart = intPart.substring( 0, integers );
			}
		}

		// When integer digits are allowed, show at least a 0
		if( integers > 0 || noMaxIntegers ) {
			// With integers at 0 and no unlimited flag, intPart stays empty, so 0.5 with decimals
			// 1 prints nothing before the separator.
			if( intPart.length() == 0 ) {
				intPart = "0";
			}
		}

		if( !noMaxDecimals ) {
			if( decPart.length() > decimals ) {
				// Extra fraction digits are dropped, not rounded: 2.999 with decimals 2 gives
				// "2.99".
				decPart = decPart.substring( 0, decimals );
			}
		}

		// Pad the decimals; with unlimited decimals the minimum length is 2
		if( !noMaxDecimals ) {
			while( decPart.length() < decimals ) {
				decPart = decPart + "0";
			}
		}
		else{
			// Unlimited decimals are never cut but get at least two digits, so 2.0 becomes "2.00".
			while( decPart.length() < 2 ) {
				decPart = decPart + "0";
			}
		}

		if( decPart.length() == 0 ) {
			s = intPart;
		}
		else {
			s = intPart + decimalFormatSymbols.getDecimalSeparator() + decPart;
		}

		s = sign + s;

		return s;
	}

	public byte byteValue() {
		return value.byteValue();
	}

	public double doubleValue() {
		return value.doubleValue();
	}

	public boolean equals( java.lang.Object obj ) {
		if( obj instanceof VDouble ) {
			return value.equals( ( (VDouble) obj ).value );
		}
		return value.equals( obj );
	}

	public float floatValue() {
		return value.floatValue();
	}

	public int hashCode() {
		return value.hashCode();
	}

	public int intValue() {
		return value.intValue();
	}

	public static boolean isInfinite( double v ) {
		return Double.isInfinite( v );
	}

	public boolean isInfinite() {
		return value.isInfinite();
	}

	public static boolean isNaN( double v ) {
		return Double.isNaN( v );
	}

	public boolean isNaN() {
		return value.isNaN();
	}

	public long longValue() {
		return value.longValue();
	}

	public short shortValue() {
		return value.shortValue();
	}

	public static java.lang.Double valueOf( java.lang.String s ) throws java.lang.NumberFormatException {
		return Double.valueOf( s );
	}
}
