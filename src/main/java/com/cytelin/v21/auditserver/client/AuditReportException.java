package com.cytelin.v21.auditserver.client;

/**
 * Thrown when a post to the audit report servlet fails; the message names
 * the servlet url and the code
 */
public class AuditReportException extends Exception{

	public AuditReportException( String url, int code ){
		// The code is shown as the int passed in, for example "failed with code 500".
		super( "Audit report request to " + url + " failed with code " + code );
	}

}
