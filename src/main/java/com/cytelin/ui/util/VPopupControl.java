package com.cytelin.ui.util;

/**
 * This class determines the processing of pop-up frames.
 *
 * Pop-ups are allowed when the popups.allow system property is 'true' (case-insensitive),
 * which is also the default if the property is not set. Any other value disallows them.
 *
 */
public class VPopupControl {

	/**
	 * Read once when the class loads, so later property changes have no effect. The value is not
	 * trimmed, so " true" disallows popups.
	 */
	public static final boolean allowPopups = System.getProperty( "popups.allow", "true" ).toLowerCase().equals( "true" );

}
