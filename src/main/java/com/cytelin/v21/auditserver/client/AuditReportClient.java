package com.cytelin.v21.auditserver.client;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import uk.co.datafit.system.factory2.ConfigManagerFactory;
import uk.co.datafit.system.factory2.InstanceThread;
import uk.co.datafit.system.iface2.IConfigManager;

/**
 * Posts parameters to the audit report servlet and returns its response.
 * The servlet address is built from the servletURL and auditReportServlet
 * settings.
 *
 * Before an instance of this class is used, its parameter data
 * should be set; the parameter name defaults to "xml".
 */

public class AuditReportClient {
	/**
	 * Both settings are read as dynamic strings, so getUrl picks up their current values on every
	 * call rather than those at construction.
	 */
	private IConfigManager.StringConfig url   = null;
	private IConfigManager.StringConfig servlet = null;
	private String parameterData = "";
	private String parameterName = "xml";				/* name of the variable on the form */

	public AuditReportClient(){
		IConfigManager config = ConfigManagerFactory.findConfigManager(InstanceThread.currentInstance());
		url 	= config.getDynamicString( "servletURL", null );
		servlet = config.getDynamicString( "auditReportServlet", null );
	}

	public String getParameterName(){
		return parameterName;
	}

	public void setParameterName(String val){
		parameterName = val;
	}

	public String getUrl(){
		return url.value + "/" + servlet.value;
	}

	public String getParameterData(){
		return parameterData;
	}

	public void setParameterData(String val){
		parameterData = val;
	}

	/**
	 * the url is taken from the configuration
	 * the post parameters are passed in through
	 * setParameterData and setParameterName
	 */
	public String postToServer()
		throws IOException, MalformedURLException, AuditReportException{
		// Uses the fields as they are at call time, so setParameterData must come first; the
		// default empty data posts "xml=".
		return postToServer( getUrl(), parameterData );
	}

	/**
	 * Explicitly specify url and parameters
	 */
	public String postToServer( String url, String parameters )
		throws IOException, MalformedURLException, AuditReportException{

		URL theURL = new URL( url );

		// openConnection runs on its own thread; the connect itself happens in getOutputStream
		// below, limited by the connect timeout.
		ConnectingThread ct = new ConnectingThread(theURL);
		new Thread( ct ).start();

		// give the connecting thread time to open the connection
		try{
			// The wait is always the full three seconds, even when the connection opened at once;
			// an interrupt just ends it early.
			Thread.sleep(3000);
		}catch( InterruptedException ie ){

		}

		// conn is written by the other thread with no synchronization, so a connection opened just
		// after the wait may still read as null.
		URLConnection urlConn = ct.getURLConnection();

		if( urlConn == null ){
			// Code 1 is used both when no connection was available and when the output stream
			// fails to connect.
			throw new AuditReportException( theURL.toString(), 1 );
		}

		// These flags must be set before getOutputStream, which starts the request.
		urlConn.setDoInput(true);
		urlConn.setDoOutput(true);
		urlConn.setUseCaches(false);
		urlConn.setConnectTimeout(3000);

		// send the post parameters
		DataOutputStream dos;

		try{
			dos = new DataOutputStream( urlConn.getOutputStream() );
		}catch( SocketException se ){
			throw new AuditReportException( theURL.toString(), 1 );
		}catch( SocketTimeoutException ste ){
			throw new AuditReportException( theURL.toString(), 1 );
		}

		// The name is written as is while only the value is URL encoded, so a name holding '=' or
		// '&' changes the form fields.
		dos.writeBytes( parameterName + "=" + URLEncoder.encode(parameters) );
		dos.flush();
		dos.close();

		InputStream inputStream = urlConn.getInputStream();
		BufferedReader br  = new BufferedReader(new InputStreamReader(inputStream));

		StringBuffer stringBuff = new StringBuffer();
		String line  = null;

		// Each line gets "\n" added back, so the result always ends with a newline when the body
		// is not empty.
		while( ( line = br.readLine() ) != null )
			stringBuff.append( line )
	      		  .append( "\n" );

		inputStream.close();

		return stringBuff.toString();
	}

	/**
	 * Opens the connection on a separate thread
 	 * for when audit server is down
	 */
	private class ConnectingThread implements Runnable{

		protected URL url;
		protected URLConnection conn;

		public ConnectingThread( URL u ){
			conn = null;
			url = u;
		}

		@Override
		public void run(){
			try{
				conn = url.openConnection();
			}catch( IOException e ){
			}
		}

		public URLConnection getURLConnection(){
			return conn;
		}

	}

}
