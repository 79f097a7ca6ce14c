/*
 * Constants that clientTest passes as keys to generateXML, which writes each key as an XML element
 * name, so every value has to be a legal tag name.
 */
package com.cytelin.v21.auditserver.common;

/**
 * Names of the audit query parameters
 *
 */
public interface IAuditConstants{

	public static final String BRANCH_ID  			= "BRANCH_ID";
	/**
	 * The tag written is the value, so this constant produces BRANCH_DESCRIPTION and POST_CODE
	 * below produces POSTCODE.
	 */
	public static final String BRANCH_DESC  		= "BRANCH_DESCRIPTION";

	public static final String DATE_RANGE_TO		= "DATE_RANGE_TO";
	public static final String DATE_RANGE_FROM		= "DATE_RANGE_FROM";


	public static final String EMPLOYEE_ID			= "EMPLOYEE_ID";
	public static final String TILL					= "TILL";
	public static final String AUDIT_TYPE			= "AUDIT_TYPE";

	public static final String TRANSACTION_TYPE_ID 	  	= "TRANSACTION_TYPE_ID";
	public static final String TRANSACTION_DESCRIPTION  = "TRANSACTION_DESCRIPTION";
	public static final String MOP_TYPE_ID 				= "MOP_TYPE_ID";
	public static final String MOP_DESCRIPTION 			= "MOP_DESCRIPTION";
	public static final String POST_CODE 				= "POSTCODE";
	public static final String CUSTOMER_SURNAME 		= "CUSTOMER_SURNAME";
	public static final String TRANS_NO_RANGE_TO		= "TRANS_NO_RANGE_TO";
	public static final String TRANS_NO_RANGE_FROM		= "TRANS_NO_RANGE_FROM";
	public static final String SERIAL_NUMBER			= "SERIAL_NUMBER";
	public static final String PRODUCT_GROUP 			= "PRODUCT_GROUP";
	public static final String PRODUCT					= "PRODUCT";
	public static final String CARD_NUMBER 				= "CARD_NUMBER";

	/**
	 * These four keys form the second request in clientTest, which the servlet reads separately
	 * from the range query.
	 */
	public static final String GET_BODIES		        = "GET_BODIES";
	public static final String TILL_SHORT_DESC          = "TILL_SHORT_DESC";
	public static final String ORGU_CODE			  	= "ORGU_CODE";
	public static final String TXHD_TXN_NR			  	= "TXHD_TXN_NR";


}
