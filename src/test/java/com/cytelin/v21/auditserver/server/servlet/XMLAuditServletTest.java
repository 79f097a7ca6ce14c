/*
 * Calls XMLAuditServlet directly, with no web server. The servlet is initialised once with a
 * ServletConfig proxy that names the Oracle stub driver and an in-memory H2 database. Each test
 * posts a Hashtable query, serialised by XMLHandler, through request and response proxies, then
 * parses the written answer back into a Hashtable of numbered fields. The tests cover header
 * searches by branch and dates and by every field, the detail lines of one transaction, a header
 * without details, a search with no match, and twelve requests in a row.
 */
package com.cytelin.v21.auditserver.server.servlet;

import static org.junit.Assert.assertEquals;

import com.cytelin.v21.auditserver.common.XMLHandler;

import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.Hashtable;
import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.h2.tools.RunScript;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Queries the servlet, through the connection pool and the Oracle stand-in,
 * on an in-memory database filled with the audit schema and a few rows
 */
public class XMLAuditServletTest {
  private static final String DB = "jdbc:h2:mem:audittest;DB_CLOSE_DELAY=-1";
  /**
   * Shared by every test; init and destroy each run once for the class.
   */
  private static XMLAuditServlet servlet = new XMLAuditServlet();
  private static Connection db;

  @BeforeClass
  public static void start() throws Exception {
    db = DriverManager.getConnection(DB + ";MODE=Oracle", "sa", "");
    RunScript.execute(db, new InputStreamReader(
        XMLAuditServletTest.class.getResourceAsStream("/audit-schema.sql")));
    // Of branch 0001's headers, only 102 falls inside the range set in headerSearch, because 103
    // finishes after the range ends.
    insert("TXN_HEADER", "0001", "10", 102, "20010723103000", "C", "3", "000001", 12.5, "C1");
    insert("TXN_HEADER", "0001", "10", 103, "20010801090000", "C", "3", "000001", 4, null);
    insert("TXN_HEADER", "0002", "10", 102, "20010723110000", "C", "3", "000001", 9, null);
    // Branch 0003's header 105 has no detail lines, which is the case
    // aHeaderWithNoDetailLinesIsFound looks for.
    insert("TXN_HEADER", "0003", "10", 105, "20010723120000", "C", "3", "000001", 0, null);
    insert("TRANSACTION_TYPE", "3", "SALE");
    insert("CUSTOMER", "C1", "Smith");
    insert("ADDRESS", "C1", "AB1 2CD");
    insert("TXN_DETAIL", "0001", "10", 102, 2, "SKU2", 1, 0, null);
    insert("TXN_DETAIL", "0001", "10", 102, 1, "SKU1", 2, 6.25, "SN1");
    insert("TXN_DETAIL", "0001", "10", 103, 1, "SKU1", 1, 4, null);
    insert("TXN_DETAIL", "0002", "10", 102, 1, "SKU2", 1, 9, null);
    insert("PRODUCT", "SKU1", "Widget");
    insert("PRODUCT", "SKU2", "Gadget");
    // The one media row is of type 2, CARD, with a card number; the every-field search matches it
    // by the type description CARD.
    insert("TXN_MEDIA", "0001", "10", 102, "2", "4929000000000001");
    insert("MEDIA_TYPE", "1", "CASH");
    insert("MEDIA_TYPE", "2", "CARD");
    Map params = Map.of("driver", "stubs.oracle.OracleStubDriver",
        "url", "jdbc:oraclestub:" + DB, "user", "sa", "password", "");
    // The proxy answers getInitParameter(name) with that name's entry in the map.
    servlet.init((ServletConfig)proxy(ServletConfig.class, params));
  }

  @AfterClass
  public static void stop() throws Exception {
    servlet.destroy();
    db.close();
  }

  private static void insert(String table, Object... values) throws Exception {
    // One placeholder per value, so three values give ?,?,?; it needs at least one value, since
    // repeat throws when given -1.
    String marks = "?" + ",?".repeat(values.length - 1);
    PreparedStatement stmt = db.prepareStatement("INSERT INTO " + table + " VALUES (" + marks + ")");
    for (int i = 0; i < values.length; i++) {
      stmt.setObject(i + 1, values[i]);
    }
    stmt.executeUpdate();
  }

  /** A proxy whose getters answer from the map */
  private static Object proxy(Class type, Map answers) {
    // A call with no arguments is answered by the method's name, as with getWriter. A call with
    // arguments is answered by its first argument, as with getParameter("xml") or
    // getInitParameter. Anything else gets null, which a method returning a primitive cannot
    // unbox, so such a call would throw a NullPointerException.
    return Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type},
        (p, method, args) -> answers.get(args == null ? method.getName() : args[0]));
  }

  /** Posts the query as the xml parameter and returns the servlet's answer */
  private static String post(Hashtable query) throws Exception {
    StringWriter answer = new StringWriter();
    // The response's writer appends to the StringWriter, which is read once doPost returns.
    servlet.doPost(
        (HttpServletRequest)proxy(HttpServletRequest.class, Map.of("xml", XMLHandler.generateXML(query))),
        (HttpServletResponse)proxy(HttpServletResponse.class, Map.of("getWriter", new PrintWriter(answer))));
    return answer.toString();
  }

  private static Hashtable headerSearch(String branch) {
    Hashtable query = new Hashtable();
    query.put("BRANCH_ID", branch);
    query.put("DATE_RANGE_FROM", "2001.07.23");
    query.put("DATE_RANGE_TO", "2001.07.24");
    return query;
  }

  @Test
  public void headerSearchByBranchAndDates() throws Exception {
    Hashtable rows = XMLHandler.parseContents(post(headerSearch("0001")));
    // Only header 102 of branch 0001 lies in the range, and its value 12.5 comes back as the text
    // 12.5.
    assertEquals("1", rows.get("RESULTS_SIZE"));
    assertEquals("102", rows.get("TXHD_TXN_NR_1"));
    assertEquals("20010723103000", rows.get("TXHD_FINISH_DATE_1"));
    assertEquals("SALE", rows.get("TTYP_DESCRIPTION_1"));
    assertEquals("12.5", rows.get("TXHD_VALUE_DUE_1"));
  }

  @Test
  public void headerSearchByEveryField() throws Exception {
    Hashtable query = headerSearch("0001");
    // Each added field narrows the same search: the postcode and surname are given in part and in
    // lower case, ab1 and smi, yet still match AB1 2CD and Smith, and the range 100 to 102
    // includes 102.
    query.put("TRANSACTION_TYPE_ID", "3");
    query.put("EMPLOYEE_ID", "000001");
    query.put("TILL", "10");
    query.put("MOP_TYPE_ID", "CARD");
    query.put("CARD_NUMBER", "4929000000000001");
    query.put("POSTCODE", "ab1");
    query.put("CUSTOMER_SURNAME", "smi");
    query.put("TRANS_NO_RANGE_FROM", "100");
    query.put("TRANS_NO_RANGE_TO", "102");
    query.put("SERIAL_NUMBER", "SN1");
    Hashtable rows = XMLHandler.parseContents(post(query));
    assertEquals("1", rows.get("RESULTS_SIZE"));
    assertEquals("102", rows.get("TXHD_TXN_NR_1"));
  }

  @Test
  public void bodiesOfOneTransaction() throws Exception {
    Hashtable query = new Hashtable();
    // GET_BODIES turns the query from headers to the detail lines of the one transaction named by
    // its number, till and branch.
    query.put("GET_BODIES", "1");
    query.put("TXHD_TXN_NR", "102");
    query.put("TILL_SHORT_DESC", "10");
    query.put("ORGU_CODE", "0001");
    Hashtable rows = XMLHandler.parseContents(post(query));
    // Two lines for branch 0001, till 10, number 102; transaction 102 of branch 0002 is not
    // counted.
    assertEquals("2", rows.get("RESULTS_SIZE"));
    assertEquals("Widget", rows.get("PROD_DESC_1"));
    assertEquals("6.25", rows.get("TXDE_PRICE_SOLD_1"));
    assertEquals("2", rows.get("TXDE_QUANTITY_SOLD_1"));
    assertEquals("Gadget", rows.get("PROD_DESC_2"));
  }

  @Test
  public void aHeaderWithNoDetailLinesIsFound() throws Exception {
    Hashtable rows = XMLHandler.parseContents(post(headerSearch("0003")));
    assertEquals("1", rows.get("RESULTS_SIZE"));
    assertEquals("105", rows.get("TXHD_TXN_NR_1"));
  }

  @Test
  public void nothingMatchesGivesAnEmptyAnswer() throws Exception {
    // With no matching rows the servlet writes nothing at all.
    assertEquals("", post(headerSearch("9999")));
  }

  @Test
  public void moreRequestsThanPooledConnectionsAreAnswered() throws Exception {
    // Twelve requests in a row on branch 0002, whose single header, 102, is in range each time.
    for (int i = 0; i < 12; i++) {
      assertEquals("1", XMLHandler.parseContents(post(headerSearch("0002"))).get("RESULTS_SIZE"));
    }
  }
}
