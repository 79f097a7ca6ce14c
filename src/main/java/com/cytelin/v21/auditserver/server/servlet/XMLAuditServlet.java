package com.cytelin.v21.auditserver.server.servlet;

import com.cytelin.v21.auditserver.common.IAuditConstants;
import com.cytelin.v21.auditserver.common.XMLHandler;
import com.cytelin.v21.auditserver.database.DBConnectionDriver;
import com.cytelin.v21.auditserver.database.IDataConstants;
import com.cytelin.v21.auditserver.server.data.AuditDataLookup;

import java.io.IOException;
import java.io.PrintWriter;
import java.sql.SQLException;
import java.util.Hashtable;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.xml.sax.SAXException;

/**
 * This servlet takes an XML structured element of search or action instructions
 * and returns the information via XML
 */
public class XMLAuditServlet extends HttpServlet implements IDataConstants, IAuditConstants {
  /**
   * Built in init. Its connections are closed in destroy.
   */
  private DBConnectionDriver pool;
  
  /* (non-Javadoc)
   * @see javax.servlet.GenericServlet#init()
   */
  public void init() throws ServletException {
    // Create database connection pool
    try
    {
      // Each setting falls back to its IDataConstants default when the init parameter is absent.
      pool = new DBConnectionDriver(getInitParameter("driver", JDBC_DRIVER), 
          getInitParameter("url", JDBC_URL), getInitParameter("user", USERNAME),
          getInitParameter("password", PASSWORD));
    }
    catch(Exception e) {
      // Throwing here stops the container from putting the servlet into service.
      throw new ServletException("Unable to create database connection pool", e);
    }
  }
  
  /**
   * The servlet's init parameter (web.xml), or the default where it is not set
   */
  private String getInitParameter(String name, String defaultValue) {
    String value = getInitParameter(name);
    return (value == null) ? defaultValue : value;
  }
  
  public void destroy() {
    // Close all connections in the Pool
    try {
      // Exceptions are only printed, since destroy has no caller to report them to.
      pool.getConnectionPool().closeConnections();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
  
  public void doPost(HttpServletRequest request,
              HttpServletResponse response)
  throws ServletException, IOException {
    String resultXML = "";
    PrintWriter out = response.getWriter();
    String xmlSource = "";
    try {
      // If this throws, xmlSource keeps its initial value and parsing still runs.
      xmlSource = request.getParameter("xml");
    }
    catch(Exception e) {
      out.println("An error occurred");
    }
    
    // Parse the main parameters (if present)
    try {
      // Parse the request XML into a table of values
      Hashtable vars = XMLHandler.parseContents(xmlSource);
      // Fetch the database handler now that the connection pool has been created
      AuditDataLookup auditDataObject = new AuditDataLookup(vars);
      // The mere presence of GET_BODIES selects the detail lookup. Its value is not read.
      String getBodies = (String)vars.get("GET_BODIES");
      if (getBodies != null) {
        // This is return transaction product details only
        resultXML = auditDataObject.getTransactionBodies();
      }
      else {
        // This is a query with the set of query parameters
        resultXML = auditDataObject.getTransactionHeaders();
      }
    }
    catch(SAXException sax) {
      sax.printStackTrace();
      // Unparseable request XML gets 400. SQL errors propagate as ServletException instead.
      response.sendError(HttpServletResponse.SC_BAD_REQUEST);
      return;
    }
    catch(SQLException sql) {
      sql.printStackTrace();
      throw new ServletException("Audit data lookup failed", sql);
    }
    
    // Return resulting XML String
    out.print(resultXML);
  }
  
  /**
   * GET and POST behave the same, so xml may arrive in the query string.
   */
  public void doGet(HttpServletRequest request,
              HttpServletResponse response)
  throws ServletException, IOException {
    // Simply call the doPost() method to handle all requests
    doPost(request, response);
  }
}
