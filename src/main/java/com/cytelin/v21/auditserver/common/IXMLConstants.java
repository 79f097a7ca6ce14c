package com.cytelin.v21.auditserver.common;

/**
 * Contains constants which define the tag names
 * in the xml documents
 *
 */
public interface IXMLConstants{
	public static final String ROOT_NODE_NAME 		= "AUDIT-FORM-ROOT";		//XML root name
	public static final String TYPE_NODE_NAME 		= "AUDIT-TYPE";				//type of XML
	public static final String PARAM_NODE_NAME 		= "PARAMETERS";				//audit parameters
	public static final String STRING_DELIM			= "COL-DELIM-STRING"; 		//string used to sperate column labels
	public static final String HEADER_LABELS		= "COLUMN-LABELS";			//column labels
	/**
	 * Same tag as HEADER_LABELS, so a parsed table holds one entry for both names.
	 */
	public static final String RECORD_COUNT			= HEADER_LABELS;			//# of records

	/**
	 * Joins column labels in the COLUMN-LABELS node; readers split on this value, given in the
	 * COL-DELIM-STRING node.
	 */
	public static final String DELIM				= "**";
	public static final String RESULTS_SIZE         = "RESULTS_SIZE";

	public static final String RESULTS_NODE_NAME	= "RESULTS-ROOT";
}
