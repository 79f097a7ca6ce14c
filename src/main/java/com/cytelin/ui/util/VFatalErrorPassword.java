/*
 * Derives a letter code from a twelve-character numeric code. The three four-digit groups are
 * summed, and each decimal digit of the sum becomes the letter at that position in A to J. main
 * prints the result for its first argument.
 */
package com.cytelin.ui.util;

import com.cytelin.ui.iface.IFatalErrorPassword;

import uk.co.datafit.system.base.BasicSupport;

public class VFatalErrorPassword extends BasicSupport implements IFatalErrorPassword {

	public static void main( String[] args ) {
		if( args.length > 0 ) {
			System.err.println( "Password is " + new VFatalErrorPassword().password( args[0] ) );
		}
	}

	public VFatalErrorPassword() {
	}

	public String password( String code ) {

		int num1 = Integer.parseInt( code.substring( 0, 4 ) );
		int num2 = Integer.parseInt( code.substring( 4, 8 ) );
		int num3 = Integer.parseInt( code.substring( 8, 12 ) );

		int sum = num1 + num2 + num3;

		String digits = "" + sum;

		char[] digitChars = digits.toCharArray();

		String password = "";

		char[] passwords = "ABCDEFGHIJ".toCharArray();

		// Map each digit of the sum to a letter
		for( int i = 0; i < digits.length(); i++ ) {
			try {
				int pos = Integer.parseInt( "" + digitChars[i] );
				// Example: "000100020003" sums to 6 and yields "G".
				password += passwords[pos];
			} catch ( NumberFormatException nfe ) {
			}

		}

		return password;
	}
}
