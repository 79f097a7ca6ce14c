/*
 * Builds two parameter tables, turns each into XML with XMLHandler.generateXML, posts it through
 * one shared AuditReportClient and parses each reply into a Hashtable with parseContents, printing
 * both the raw reply and the parsed table. The second request reuses the same client, so
 * setParameterData must run before each postToServer to replace the data it sends.
 */
package com.cytelin.v21.auditserver.client;

import com.cytelin.v21.auditserver.common.IAuditConstants;
import com.cytelin.v21.auditserver.common.IXMLConstants;
import com.cytelin.v21.auditserver.common.XMLHandler;

import java.io.IOException;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class clientTest implements IAuditConstants, IXMLConstants {

	Hashtable data = new Hashtable();
	Hashtable results;
	private AuditReportClient client = new AuditReportClient();
	private String response;

	/**
	 * Tester for the AuditReportClient class, generates some xml and sends it to the server
 	 * and waits for a reply
	 */
	clientTest() throws IOException,
		   		        SAXException,
		   				AuditReportException{

		Hashtable vars = new Hashtable();
		vars.put( BRANCH_ID, "0001"  );
		vars.put( BRANCH_DESC, "" );
		// The range values are dates as the servlet reads them, yyyy.MM.dd.
		vars.put( DATE_RANGE_FROM, "2002.04.02" );
		vars.put( DATE_RANGE_TO, "2002.09.02"   );
		vars.put( EMPLOYEE_ID, "000000"    );
		vars.put( AUDIT_TYPE, "LT" );
		vars.put( TRANSACTION_TYPE_ID, "3" );
		vars.put( TRANSACTION_DESCRIPTION, "SALE" );
		vars.put( TRANS_NO_RANGE_FROM, "102" );
		vars.put( TRANS_NO_RANGE_TO, "102" );

		// Tag order in the generated XML follows Hashtable key enumeration, not the order of the
		// put calls above.
		client.setParameterData(
				XMLHandler.generateXML(vars));

		// Waits at least three seconds and throws AuditReportException when no connection is made,
		// which main passes on.
		response = client.postToServer();

		XMLHandler parse = new XMLHandler();
		// Each element name maps to its text, so a later tag with the same name would overwrite an
		// earlier one.
		results = parse.parseContents(response);

		System.out.println( response + "\n\n" );

		System.out.println( results );


		Hashtable vars2 = new Hashtable();
		vars2.put( GET_BODIES, "1" );
		vars2.put( TXHD_TXN_NR, "104" );
		vars2.put( TILL_SHORT_DESC, "10" );
		vars2.put( ORGU_CODE, "0001" );

		client.setParameterData(
				XMLHandler.generateXML(vars2));

		response = client.postToServer();

		XMLHandler parse2 = new XMLHandler();
		results = parse2.parseContents(response);

		System.out.println( response + "\n\n" );

		System.out.println( results );
	}

	public static void main( String argv[] ) throws Exception{
		new clientTest();
	}

}
