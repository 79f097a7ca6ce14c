/*
 * Runs the audit report client against a live XMLAuditServlet. An H2 database in Oracle mode is
 * filled from the schema script and a few rows. Jetty serves the servlet through the Oracle stub
 * driver, and the instance's config points servletURL at Jetty's port. One test builds clientTest
 * and checks what it prints and the results it keeps. The other test points servletURL at a port
 * with no listener and expects an AuditReportException from postToServer.
 */
package com.cytelin.v21.auditserver.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cytelin.v21.auditserver.server.servlet.XMLAuditServlet;

import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.StringReader;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.sql.Connection;
import java.sql.DriverManager;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.h2.tools.RunScript;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import uk.co.datafit.system.engine2.ConfigManager;
import uk.co.datafit.system.factory2.ConfigManagerFactory;
import uk.co.datafit.system.factory2.InstanceThread;
import uk.co.datafit.system.iface2.IInstanceComponent;

/**
 * The audit client posting to XMLAuditServlet served by Jetty on a free local port, which the
 * servletURL setting names; the servlet reads an in-memory database holding the audit schema
 * and the README's rows.
 */
public class AuditReportClientTest {
  /**
   * DB_CLOSE_DELAY=-1 keeps the named in-memory database alive between connections, so the
   * servlet's own connections see the rows inserted here.
   */
  private static final String DB = "jdbc:h2:mem:auditclient;DB_CLOSE_DELAY=-1";
  /**
   * Port 0 lets the system choose a free port, which is read back from the connector once the
   * server has started.
   */
  private final Server server = new Server(new InetSocketAddress("localhost", 0));
  private Connection db;
  private ConfigManager config;

  @Before
  public void setUp() throws Exception {
    // MODE=Oracle, so the schema script and the servlet's SQL are run with H2's Oracle
    // compatibility.
    db = DriverManager.getConnection(DB + ";MODE=Oracle", "sa", "");
    RunScript.execute(db, new InputStreamReader(getClass().getResourceAsStream("/audit-schema.sql")));
    // Two SALE headers for branch 0001, till 10, numbered 102 and 104; each has one Widget detail
    // line, 102 selling 2 and 104 selling 1.
    RunScript.execute(db, new StringReader(
        "INSERT INTO TXN_HEADER VALUES ('0001','10',102,'20020601120000','C','3','000000',12.50,'C1');"
        + "INSERT INTO TXN_HEADER VALUES ('0001','10',104,'20020602120000','C','3','000000',6.25,'C1');"
        + "INSERT INTO TRANSACTION_TYPE VALUES ('3','SALE');"
        + "INSERT INTO PRODUCT VALUES ('SKU1','Widget');"
        + "INSERT INTO TXN_DETAIL VALUES ('0001','10',102,1,'SKU1',2,6.25,'SN1');"
        + "INSERT INTO TXN_DETAIL VALUES ('0001','10',104,1,'SKU1',1,6.25,'SN2');"
        + "INSERT INTO MEDIA_TYPE VALUES ('1','CASH');"));
    ServletContextHandler context = new ServletContextHandler();
    ServletHolder servlet = context.addServlet(XMLAuditServlet.class, "/XMLAuditServlet");
    // The servlet loads the stub driver, whose URL wraps the same in-memory H2 URL.
    servlet.setInitParameter("driver", "stubs.oracle.OracleStubDriver");
    servlet.setInitParameter("url", "jdbc:oraclestub:" + DB);
    servlet.setInitParameter("user", "sa");
    servlet.setInitParameter("password", "");
    server.setHandler(context);
    // Must come before the port is read below, since the connector has a local port only once it
    // is bound.
    server.start();
    IInstanceComponent instance = new IInstanceComponent() {
      public IInstanceComponent getInstanceOwner() {
        return null;
      }
    };
    // Registered on this thread so that ConfigManagerFactory and the client find this instance's
    // settings; tearDown unregisters it.
    InstanceThread.registerInstance(instance);
    config = (ConfigManager)ConfigManagerFactory.findConfigManager(instance);
    config.setString("servletURL", "http://localhost:" + ((ServerConnector)server.getConnectors()[0]).getLocalPort());
  }

  @After
  public void tearDown() throws Exception {
    InstanceThread.unregisterInstance();
    server.stop();
    // The named database outlives the connection, so it is emptied here and each test's setUp
    // fills fresh tables.
    RunScript.execute(db, new StringReader("DROP ALL OBJECTS"));
    db.close();
  }

  @Test
  public void clientTestPostsItsTwoQueriesToTheServletOfTheSettings() throws Exception {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    PrintStream stdout = System.out;
    // clientTest prints while it is being constructed, so standard output is captured around the
    // constructor and restored in finally.
    System.setOut(new PrintStream(out, true));
    clientTest client;
    try {
      client = new clientTest();
    }
    finally {
      System.setOut(stdout);
    }
    // The printed text must include header 102's number and finish time as the servlet returns
    // them.
    assertTrue(out.toString(), out.toString().contains("<TXHD_TXN_NR_1>102</TXHD_TXN_NR_1><TXHD_FINISH_DATE_1>20020601120000"));
    // A size of 1 and a quantity of 1 match the single detail line of transaction 104, not 102,
    // which sold 2.
    assertEquals("1", client.results.get("RESULTS_SIZE"));
    assertEquals("Widget", client.results.get("PROD_DESC_1"));
    assertEquals("1", client.results.get("TXDE_QUANTITY_SOLD_1"));
  }

  @Test(expected = AuditReportException.class)
  public void aServerThatIsDownIsReportedAsAnAuditReportException() throws Exception {
    AuditReportClient client = new AuditReportClient();
    // The socket reserves a free port and closes it at the end of the block, so the URL names a
    // port where nothing listens.
    try (ServerSocket free = new ServerSocket(0)) {
      config.setString("servletURL", "http://localhost:" + free.getLocalPort());
    }
    client.postToServer();
  }
}
