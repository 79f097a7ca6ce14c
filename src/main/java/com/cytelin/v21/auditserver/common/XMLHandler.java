package com.cytelin.v21.auditserver.common;

import java.io.IOException;
import java.io.StringReader;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * This class takes in the output from the sql query and
 * formats it as an xml string with extra nodes describing
 * the column delimiter, the column names and the number of rows.
 *
 * Each value is written in a tag named after its column and
 * row number, for example
 *
 * <ROOM_1>Small</ROOM_1>
 *
 * For the clients which receive the result set this class
 * also is used to parse it into a hashtable which maps each
 * tag name to its content.
 */

public class XMLHandler implements IXMLConstants{

	/**
	 * This generates the xml which the client class
	 * uses to send to the server the parameters and bounds
	 * of the query
	 */
	public static final String generateXML( Hashtable data ){
		// Keys come out in Hashtable order, so element order in the output is not fixed.
		StringBuffer xml = new StringBuffer( "<?xml version=\"1.0\" encoding=\"UTF-8\"?> " );
		Enumeration keys = data.keys();

		xml.append( openTag( ROOT_NODE_NAME  ) );

		while( keys.hasMoreElements() ){
			String s = (String) keys.nextElement();
			// Keys are cast to String and used raw as tag names; a non String key throws
			// ClassCastException.
			xml.append( openTag( s ) )
			   .append( escapeText( "" + data.get(s) ) )
			   .append( closeTag(s) );
		}

		xml.append( closeTag( ROOT_NODE_NAME  ) );

		return xml.toString();

	}

	/**
	 * This generates the xml for the rows of a query result,
	 * or an empty string if there are no rows
	 */
	public static final String generateXML( ResultSet rs  ) throws SQLException{

		// the index of the row starts at 1
		// ( sort of like with arrays.. hence the <= in the for loop
		int index = 1;

		boolean gotLabels = false;
		StringBuffer xml  = new StringBuffer( "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" );
		String labels     = "";
		// Column labels are taken from the metadata for every row, but only the first row adds to
		// the label list.
		int columnSize    = rs.getMetaData().getColumnCount();
		xml.append( openTag( ROOT_NODE_NAME  ) );

		int resultSetSize = 0;

		while( rs.next() ){	// count rows
			resultSetSize ++;
			//count columns in each row
			for( int i = 1; i <= columnSize; i++ ){

				String label = rs.getMetaData().getColumnLabel( i );
				label = converToSafeXMLTag(label);
				// The check is a substring match, so a label contained in an earlier one, such as
				// ID after BRANCH_ID, is left out of the list.
				if( gotLabels == false && labels.indexOf(label) == -1 ){
					labels += label;
					// When the last column is a duplicate, the previous label keeps a trailing
					// DELIM.
					if( i != columnSize )
						labels += DELIM;
				}

				String s = rs.getString(i);

				//this will stop all columns with no info from being added
				if( s != null ){
					// Rows are numbered from 1, so the second row's ROOM column gives the tag
					// ROOM_2.
					xml.append( openTag( label + "_" + index ) )
				   	   .append( escapeText( s ) )
					   .append( closeTag( label + "_" + index ) );
				}

			}
			gotLabels = true;
			index++;

		}

		//this stops empty result sets from being sent back

		if( resultSetSize == 0 )
			return "";

		//add the collumn predefined collumn labels to the xml doc
		xml.append( openTag( STRING_DELIM ) )
		   .append( DELIM  )
		   .append( closeTag( STRING_DELIM ) );

		xml.append( openTag( HEADER_LABELS ) )
		   .append( labels )
		   .append( closeTag( HEADER_LABELS ) );

		xml.append( openTag( RESULTS_SIZE ) )
		   .append( "" + resultSetSize )
		   .append( closeTag( RESULTS_SIZE ) );

		xml.append( closeTag( ROOT_NODE_NAME  ) );
		return xml.toString();

	}

	/**
	 * Generates the xml for the rows of a query result under the results
	 * root, leaving out zero TXDE_PRICE_SOLD values
	 */
	public static final String generateXML( ResultSet rs, boolean v  ) throws SQLException{
		// The flag v is never read; this overload differs from the previous one by its root tag
		// and by dropping "0" prices.
		int index = 1;

		boolean gotLabels = false;
		StringBuffer xml  = new StringBuffer( "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" );
		String labels     = "";
		int columnSize    = rs.getMetaData().getColumnCount();
		xml.append( openTag( RESULTS_NODE_NAME  ) );

		int resultSetSize = 0;

		while( rs.next() ){	// count rows
			resultSetSize ++;
			//count columns in each row
			for( int i = 1; i <= columnSize; i++ ){

				String label = rs.getMetaData().getColumnLabel( i );
				label = converToSafeXMLTag(label);
				if( gotLabels == false && labels.indexOf(label) == -1 ){
					labels += label;
					if( i != columnSize )
						labels += DELIM;
				}

				String s = rs.getString(i);

				//this will stop all columns with no info from being added
				if( s != null && !(label.equals("TXDE_PRICE_SOLD") && s.equals("0")) ){
					xml.append( openTag( label + "_" + index ) )
						.append( escapeText( s ) )
						.append( closeTag( label + "_" + index ) );
				}

			}
			gotLabels = true;
			index++;

		}

		//the label nodes are only added when there are rows

		if( resultSetSize != 0 ){

			//add the collumn predefined collumn labels to the xml doc
			xml.append( openTag( STRING_DELIM ) )
				.append( DELIM  )
				.append( closeTag( STRING_DELIM ) );

			xml.append( openTag( HEADER_LABELS ) )
				.append( labels )
				.append( closeTag( HEADER_LABELS ) );

			xml.append( openTag( RESULTS_SIZE ) )
				.append( "" + resultSetSize )
				.append( closeTag( RESULTS_SIZE ) );

			System.out.println( "RESULTS ARE\n " + xml.toString() );

		}

		// Unlike the other ResultSet overload, an empty result still gives a root element with no
		// children.
		xml.append( closeTag( RESULTS_NODE_NAME  ) );
		return xml.toString();

	}


	/**
	 * Parses the contents and returns the nodes and their
	 * enclosed content in a hash table
	 *
	 * the xml format sent back is
	 *
	 * <nodeName1> content </nodeName1>
	 * <nodeName2> content </nodeName2>
	 *
	 * the predefined labels are defined in IXMLConstants
	 */
	public static Hashtable parseContents( String xml )
		throws SAXException,
			   IOException{
		// Needs Xerces on the classpath, or createXMLReader throws SAXException.
		XMLReader parser = XMLReaderFactory.createXMLReader( "org.apache.xerces.parsers.SAXParser" );
		// External entities are turned off so a response cannot make the parser read other files
		// or URLs.
		parser.setFeature( "http://xml.org/sax/features/external-general-entities", false );
		parser.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
		XMLHandle handle = new XMLHandle();
		parser.setContentHandler( handle );
		parser.parse( new InputSource( new StringReader( xml ) ) );
		return handle.getHashTable();
	}

	/**
	 *  - this method converts a column name to a tag name.
	 *  A tag name can only start with alphabetical letters or
	 *  an underscore so the 'MAX' which is sent back gets
	 *  converted to C1_MAX(********), i.e. ignore before the dot
	 *  and take away the last bracket if it has one.
	 */
	private static final String converToSafeXMLTag( String s ){

		// A name with no dot, such as "MAX(X)", is returned unchanged with its brackets.
		if( s.indexOf('.') == -1 )	//not using the techniques below, return immediately
			return s;

		//store is as a buffer and extract the areas we dont need
		StringBuffer buf = new StringBuffer(s);
		// For "C1.MAX(X)" this leaves "MAX(X)"; buf and s hold the same text after this.
		s = buf.replace( 0, s.indexOf('.') + 1 , "" ).toString();	//take off before the dot
		if( s.indexOf(')') != -1 )
			buf = buf.replace( s.indexOf(')'), s.indexOf(')') + 1, "" );//take off brackets after )
		return buf.toString();
	}


	/**
	 * Writes the markup characters of element content as entity references
	 */
	private static final String escapeText( String s ){
		// Quotes are left as they are; this is enough only for element text, not attributes.
		StringBuffer buf = new StringBuffer( s.length() );
		for( int i = 0; i < s.length(); i++ ){
			char c = s.charAt( i );
			if( c == '&' )
				buf.append( "&amp;" );
			else if( c == '<' )
				buf.append( "&lt;" );
			else if( c == '>' )
				buf.append( "&gt;" );
			else
				buf.append( c );
		}
		return buf.toString();
	}

	/**
	 * Package a string up in an xml tag
	 */
	private static final String openTag( String tagName ){
		return "<" + tagName + ">";
	}

	/**
	 * Close off a tag
	 */
	private static final String closeTag( String tagName ){
		return "</" + tagName + ">";
	}

	/**
	 * This class does the actual work of parsing the
	 * xml doc. It remembers the name of each element it
	 * encounters and stores any content under that name.
	 *
	 * To find out content the method getHashTable() should be
	 * called.
	 */
	private static class XMLHandle extends DefaultHandler{

		private String  key 	= "";
		private Hashtable v = new Hashtable();
		private StringBuffer text = new StringBuffer();

		@Override
		public void startElement( String uri, String strippedName,
								  String tagName, Attributes attributes )
			throws SAXException{

			// Uses the qualified name, so prefixed tags are stored under names with their prefix.
			key = tagName;		//all we do is set the current pending tag
			// Clearing here keeps text of an earlier element from joining this one.
			text.setLength( 0 );

		}

		@Override
		public void endElement( String uri, String strippedName, String tagName )
			throws SAXException{

			// Whitespace after a closing tag is then stored under the last opened tag, replacing
			// its content; a later tag with the same name also replaces an earlier one.
			text.setLength( 0 );

		}

		@Override
		public void characters( char[] c, int start, int length ){

			//figure out the parsed string and store it inthe hash with the pending tag
			//as a key
			text.append( c, start, length );
			String value = text.toString();
			v.put( key, value );

		}

		public Hashtable getHashTable(){
			return v;
		}

	}

}
