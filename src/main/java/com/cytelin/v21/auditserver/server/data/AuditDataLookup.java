/*
 * Builds and runs Oracle SQL searches over transaction tables from a table of request values, and
 * turns each result set into a string through XMLHandler.generateXML. getTransactionHeaders adds
 * one filter for each key that is present and binds the values in the same order as their
 * placeholders. getTransactionBodies fetches the line items of one transaction, identified by
 * till, branch and transaction number. Both methods open a connection through getConnection and
 * keep it in the shared conn field. Each closes the statement and then the connection before
 * returning, so every call uses a fresh connection.
 */
package com.cytelin.v21.auditserver.server.data;

import com.cytelin.v21.auditserver.common.IAuditConstants;
import com.cytelin.v21.auditserver.common.XMLHandler;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class performs the queries on the database and returns the resulting
 * rows format strings for XML structured data
 */
public class AuditDataLookup implements IAuditConstants {
  /**
   * Request values keyed by upper-case names such as BRANCH_ID. The constructor keeps the caller's
   * table itself, so any later change to it is seen by the next query.
   */
  protected Hashtable data;
  /**
   * getConnection overwrites this on every query, so two queries running at once on one instance
   * would share it.
   */
  protected Connection conn;
  
  public AuditDataLookup(Hashtable data) {
    this.data = data;
  }
  
  /**
   * Gets the connection from the pool
   */
  private Connection getConnection() throws SQLException {
    // Asks DriverManager for a connection at the same URL as CONNECTION_POOL_URL. Whichever
    // registered driver accepts that URL supplies the connection.
    conn = DriverManager.getConnection("jdbc:db:audit");
    return conn;
  }
  
  /*
   * Converts the date format, e.g. 2001.07.23 to 20010723000000
   */
  private String getDateStringFormat(String dateFormat) {
    // Remove the separators
    return new StringBuffer(dateFormat).deleteCharAt(4).deleteCharAt(6)
      .append("000000").toString();
  }
  
  /**
   * Constructs the query and returns the full data results as a String
   */
  public String getTransactionHeaders() throws SQLException {
    /*
     * Construct the query from the given parameters
     */
    StringBuffer sql = new StringBuffer(300);
    // Values bound to the query placeholders, in order
    Vector params = new Vector();
    // MIN on the non-key columns lets each transaction appear only once under the GROUP BY below,
    // even though the detail and media joins give several rows per header.
    sql.append("SELECT h.TILL_SHORT_DESC");
    sql.append("," + "h.TXHD_TXN_NR");
    sql.append("," + "MIN(h.TXHD_FINISH_DATE)");
    sql.append("," + "MIN(h.TXHD_STATE)");
    sql.append("," + "MIN(t.TTYP_DESCRIPTION)");
    sql.append("," + "MIN(h.TXHD_VALUE_DUE)");
    sql.append("," + "h.ORGU_CODE");
    sql.append(" FROM TXN_HEADER h")
    .append(",TRANSACTION_TYPE t")
    .append(",CUSTOMER c")
    .append(",ADDRESS a")
    .append(",TXN_DETAIL d")
    .append(",PRODUCT p")
    .append(",TXN_MEDIA m")
    .append(",MEDIA_TYPE mt")

    .append(" WHERE h.ORGU_CODE=?");
    // BRANCH_ID is always bound first, matching the fixed WHERE placeholder. Each later filter
    // appends its "?" and its value together, so the Vector order keeps matching the placeholder
    // order.
    params.addElement(data.get("BRANCH_ID"));
    if (data.get("TRANSACTION_TYPE_ID") != null) {
      sql.append(" AND h.TXHD_TXN_TYPE=?");
      params.addElement(data.get("TRANSACTION_TYPE_ID"));
    }
    if (data.get("EMPLOYEE_ID") != null) {
      sql.append(" AND h.TXHD_OPERATOR_CODE=?");
      params.addElement(data.get("EMPLOYEE_ID"));
    }
    if (data.get("TILL") != null) {
      sql.append(" AND h.TILL_SHORT_DESC=?");
      params.addElement(data.get("TILL"));
    }
    // The tender-to-media join is added only with this filter, and the card number is checked only
    // inside it, so CARD_NUMBER without MOP_TYPE_ID is ignored.
    if (data.get("MOP_TYPE_ID") != null) {
      sql.append(" AND mt.MEDT_CONST=?");
      params.addElement(data.get("MOP_TYPE_ID"));
      // Link the transaction tender to the media type
      sql.append(" AND m.MEDT_ID=mt.MEDT_ID");

      if (data.get("CARD_NUMBER") != null) {
        // Match the card details
        sql.append(" AND m.TXMD_PAN=?");
        params.addElement(data.get("CARD_NUMBER"));
      }
    }
    if (data.get("DATE_RANGE_FROM") != null) {
      sql.append(" AND h.TXHD_FINISH_DATE BETWEEN ?");
      // getDateStringFormat deletes the characters at index 4 and then index 6. For example,
      // "2001.07.23" becomes "200107.23", then "20010723", then "20010723000000". DATE_RANGE_TO
      // must be present whenever DATE_RANGE_FROM is, because a null String cannot be wrapped in a
      // StringBuffer.
      params.addElement(getDateStringFormat((String)data.get("DATE_RANGE_FROM")));
      sql.append(" AND ?");
      params.addElement(getDateStringFormat((String)data.get("DATE_RANGE_TO")));
    }
    if (data.get("POSTCODE") != null) {
      sql.append(" AND UPPER(a.ADDR_POSTAL_REF) LIKE ?");
      // Wrapped in % signs and upper-cased to match the UPPER() column, giving a case-insensitive
      // substring match. For example, "ab1" searches for "%AB1%".
      params.addElement("%" + data.get("POSTCODE").toString().toUpperCase() + "%");
    }
    if (data.get("CUSTOMER_SURNAME") != null) {
      sql.append(" AND UPPER(c.CUST_SURNAME) LIKE ?");
      params.addElement("%" + data.get("CUSTOMER_SURNAME").toString().toUpperCase() + "%");
    }
    if (data.get("TRANS_NO_RANGE_FROM") != null) {
      sql.append(" AND h.TXHD_TXN_NR BETWEEN ?");
      params.addElement(data.get("TRANS_NO_RANGE_FROM"));
      
      sql.append(" AND ?");
      params.addElement(data.get("TRANS_NO_RANGE_TO"));
    }
    if (data.get("SERIAL_NUMBER") != null) {
      sql.append(" AND d.TXDE_SERIAL_NUMBER=?");
      params.addElement(data.get("SERIAL_NUMBER"));
    }

    // End of search, now add the joins
    sql.append(" AND t.TTYP_TRANS_TYPE(+)=h.TXHD_TXN_TYPE");
    // The (+) marks Oracle outer joins, so a header still comes back when it has no matching
    // customer, address, detail, product or media row.
    sql.append(" AND c.CUST_CODE(+)=h.CUST_CODE");

    sql.append(" AND a.ADDR_OWNER_ID(+)=h.CUST_CODE");

    sql.append(" AND d.ORGU_CODE(+)=h.ORGU_CODE");
    sql.append(" AND d.TILL_SHORT_DESC(+)=h.TILL_SHORT_DESC");
    sql.append(" AND d.TXHD_TXN_NR(+)=h.TXHD_TXN_NR");
    sql.append(" AND p.PROD_SKU(+)=d.TXDE_SKU_CODE");
    
    sql.append(" AND m.ORGU_CODE(+)=h.ORGU_CODE");
    sql.append(" AND m.TILL_SHORT_DESC(+)=h.TILL_SHORT_DESC");
    sql.append(" AND m.TXHD_TXN_NR(+)=h.TXHD_TXN_NR");
    
    // Group the results
    sql.append(" GROUP BY h.ORGU_CODE,");
    sql.append(" h.TILL_SHORT_DESC,");
    sql.append(" h.TXHD_TXN_NR");
    
    System.out.println("SQL " + sql.toString());
    
    // Perform the query
    conn = getConnection();
    PreparedStatement stmt = null;
    try {
      stmt = conn.prepareStatement(sql.toString());
      for (int i = 0; i < params.size(); i++) {
        // Every value is bound as text through String.valueOf, at the 1-based index i + 1.
        stmt.setString(i + 1, String.valueOf(params.elementAt(i)));
      }
      // The return value from generateXML is computed before the finally block runs. The statement
      // is then closed, and the nested finally closes the connection even if closing the statement
      // throws.
      ResultSet rs = stmt.executeQuery();
      
      // Generate the XML document from the ResultSet
      return XMLHandler.generateXML(rs);
    } finally {
      try {
        if (stmt != null) {
          stmt.close();
        }
      } finally {
        conn.close();
      }
    }
  }
  
  public String getTransactionBodies() throws SQLException {
    System.out.println("DATA IS " + data);
    String txnNumber = (String)data.get("TXHD_TXN_NR");
    String tillDesc = (String)data.get("TILL_SHORT_DESC");
    String orguId = (String)data.get("ORGU_CODE");
    
    StringBuffer sql = new StringBuffer();
    sql.append("SELECT DISTINCT "); // Single unique rows found only
    sql.append("    d.TXDE_QUANTITY_SOLD,");
    sql.append("    p.PROD_DESC,");
    sql.append("    d.TXDE_PRICE_SOLD,");
    sql.append("    d.TXDE_DETAIL_NR");
    sql.append("  FROM");
    sql.append("    TXN_DETAIL d,");
    sql.append("    PRODUCT p");
    sql.append("  WHERE");
    // This is an inner join, so detail lines without a matching product row are left out.
    sql.append("    d.TXDE_SKU_CODE = p.PROD_SKU");
    sql.append("  AND"); // The arguments within the search clause
    sql.append("    d.TILL_SHORT_DESC=?");
    sql.append("  AND");
    sql.append("    d.ORGU_CODE=?");
    sql.append("  AND");
    sql.append("    d.TXHD_TXN_NR=?");
    sql.append("  ORDER BY");
    sql.append("    d.TXDE_DETAIL_NR ASC");
    String sqlString = sql.toString();
    System.out.println("OTHER " + sqlString);
    
    // Perform the query
    conn = getConnection();
    PreparedStatement stmt = null;
    try {
      stmt = conn.prepareStatement(sqlString);
      // Binding follows the placeholder order: till at 1, branch at 2 and transaction number at 3.
      stmt.setString(1, String.valueOf(tillDesc));
      stmt.setString(2, String.valueOf(orguId));
      stmt.setString(3, String.valueOf(txnNumber));
      ResultSet rs = stmt.executeQuery();
      
      // Generate the XML document from the ResultSet
      return XMLHandler.generateXML(rs, true);
    } finally {
      try {
        if (stmt != null) {
          stmt.close();
        }
      } finally {
        conn.close();
      }
    }
  }
}
