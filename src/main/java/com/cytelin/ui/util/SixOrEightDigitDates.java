package com.cytelin.ui.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import uk.co.datafit.util.LocalDate;

/**
 * Checks and formats dates entered as six or eight digits, i.e. using 2 or 4
 * digit years, in the day/month/year order of the locale.
 *
 */
public class SixOrEightDigitDates {

	public static SixOrEightDigitDates getFormatter( Locale locale ) {
		return new SixOrEightDigitDates( locale );
	}

	public static SixOrEightDigitDates getFormatter() {
		return new SixOrEightDigitDates();
	}

	private Calendar calendar;

	private SimpleDateFormat simpleFormatterLong = null;

	private SimpleDateFormat simpleFormatterShort = null;

	/**
	 * Use the default locale and default timezone.
	 */
	public SixOrEightDigitDates() {
		this( Locale.getDefault() );
	}

	/**
	 * Builds digit-only patterns from the locale's SHORT date format, so input must not contain
	 * separators.
	 */
	public SixOrEightDigitDates( final Locale aLocale ) {

		String possible[] = {"dd", "MM", "yyyy"}; // D M Y

		// Build up 4 and 2 digit year patterns ready for later use.
		final DateFormat formatter = DateFormat.getDateInstance( DateFormat.SHORT, aLocale );
		String newPatternLong = "";
		String newPatternShort = "";

		// set the calendar to any day (constantsetting)
		calendar = new GregorianCalendar(TimeZone.getDefault(), aLocale);
		// Month is zero-based, so this is 1 April 1976. Day, month and year digits all differ,
		// which lets each digit be traced back to its field.
		calendar.set(1976,4 - 1,1);

		// Test - get a 6-digit date from the formatter
		final String testString = formatter.format( calendar.getTime() );

		// Scan the formatted test string and use the pattern letters in new
		// patterns
		for ( int i = 0; i < testString.length(); i++ ) {
			// For example, a day-first "01/04/76" gives "ddMMyyyy" and "ddMMyy", while a
			// month-first "4/1/76" gives "MMddyyyy". Zeros, the '6' and separators add nothing.
			switch ( testString.charAt( i ) ) {
				case '1':
					if ( i + 1 < testString.length() && testString.charAt( i + 1 ) == '9' ) break; // the 1 that begins a four digit year (1976)
					newPatternLong = newPatternLong + possible[0]; // dd
					newPatternShort = newPatternShort + possible[0];
					break;
				case '4':
					newPatternLong = newPatternLong + possible[1]; // MM
					newPatternShort = newPatternShort + possible[1];
					break;
				case '7':
					newPatternLong = newPatternLong + possible[2]; // 4 digit year
					newPatternShort = newPatternShort + "yy"; // 2 digit year
					break;
				default:
					// Nothing to do here - there may be punctuation between the
					// letter groups but we want to ignore these.
			}
		}

		// Create formatters for use in dateToString(LocalDate) and
		// getValidDate(String).
		simpleFormatterLong = new SimpleDateFormat( newPatternLong );
		simpleFormatterShort = new SimpleDateFormat( newPatternShort );

	}

	/**
	 * Take a LocalDate object and return the String version based on the
	 * long-format and ddmmyyyy style patterns appropriate to the local and
	 * using the four digit year.
	 *
	 */
	public String dateToString( final LocalDate date ) {
		// For example, 1 April 1976 in a day-first locale gives "01041976".
		return simpleFormatterLong.format( date.getSqlDate() );
	}

	/**
	 * Take a String and if it is valid, return the new LocalDate.
	 *
	 * @param dateStr A String representing a date in one of the pre-determined formats.
	 * @return Either a valid LocalDate or null
	 */
	public LocalDate getValidDate( String dateStr ) {
		// Test the length of the parameter and reject non six or eight digits.
		if ( dateStr == null ) {
			return null;
		}
		else if ( dateStr.length() != 6 && dateStr.length() != 8 ) {
			return null;
		}
		else {

			Date newDate = null;

			// Check if we have an 8 digit date
			try {
				// A six-digit string can also parse with the long pattern: "010476" reads as year
				// 76. Its round trip gives "01040076", so it falls through to the short check.
				newDate = simpleFormatterLong.parse( dateStr );
				// Each call rewrites the shared calendar, so calls on one instance must not
				// overlap.
				calendar.setTime(newDate);
				// The year is passed as an offset from 1900 and the month as Calendar's zero-based
				// value.
				LocalDate newLocalDate = new LocalDate(calendar.get(Calendar.YEAR) - 1900, calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));

				String testStr = simpleFormatterLong.format( newLocalDate.getSqlDate() );

				// Re-formatting must reproduce the input exactly. This rejects dates the lenient
				// parser rolled over, such as day 32.
				if ( testStr.equals( dateStr ) ) {
					// we have a valid date to return.
					return newLocalDate;
				}
			}
			catch ( Exception e ) {
				// This is not an 8-digit date.
				e.printStackTrace();
			}

			// Check if we have a 6 digit date
			try {
				// SimpleDateFormat places the two-digit year in a century around the current date.
				newDate = simpleFormatterShort.parse( dateStr );
				calendar.setTime(newDate);
				LocalDate newLocalDate = new LocalDate(calendar.get(Calendar.YEAR) - 1900, calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));

				String testStr = simpleFormatterShort.format( newLocalDate.getSqlDate() );

				if ( testStr.equals( dateStr ) ) {
					// we have a valid date to return.
					return newLocalDate;
				}
				else {
					// Not a six digit date.
					return null;
				}
			}
			catch ( Exception e ) {
				// This is not a six digit date
				e.printStackTrace();
			}

			// The incoming date was neither a 6 digit or 8 digit date
			return null;
		}
	}

}
