/*
 * Holds one lazily opened JDBC connection for the manager's instance. getConnection reads the
 * server properties from the ServerPropertiesSupport service, loads the driver, connects, turns
 * autocommit off and runs the schema script before caching the connection. enlist, commit and
 * rollback all act on that cached connection, synchronized on the manager.
 */
package uk.co.datafit.system.engine2;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

import uk.co.datafit.system.common.IServerPropertiesSupport;
import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.factory2.ServiceManagerFactory;
import uk.co.datafit.system.iface2.IBusinessObject;
import uk.co.datafit.system.iface2.ITransactionManager;

/**
 * The transaction of an instance: one JDBC connection to the Corporate
 * beanstore (the beanstore.Corporate.* server properties) with autocommit
 * off, opened on first use. Each new connection first creates the tables of
 * config/corporate-schema.sql that are missing.
 */
public class TransactionManager extends BasicManager implements ITransactionManager {
  /**
   * The leading slash makes getResourceAsStream resolve this from the classpath root, not from
   * this class's package.
   */
  private static final String SCHEMA = "/config/corporate-schema.sql";

  private Connection connection;

  public synchronized Connection getConnection() throws VException {
    if (connection == null) {
      try {
        IServerPropertiesSupport sp = (IServerPropertiesSupport)ServiceManagerFactory.findServiceManager(this)
            .getServiceObject("ServerPropertiesSupport");
        Properties props = sp.getServerProperties();
        Class.forName(props.getProperty("beanstore.Corporate.driver"));
        // The URL is built as "jdbc:" + protocol + ":" + dbname, so protocol "p" and dbname "db"
        // give "jdbc:p:db".
        Connection conn = DriverManager.getConnection("jdbc:" + props.getProperty("beanstore.Corporate.protocol")
            + ":" + props.getProperty("beanstore.Corporate.dbname"),
            props.getProperty("beanstore.Corporate.user"), props.getProperty("beanstore.Corporate.password"));
        // With autocommit off, work stays pending until commit() or rollback() is called.
        conn.setAutoCommit(false);
        createSchema(conn);
        // The field is set only after the schema step succeeds, so any failure leaves it null and
        // the next call tries again.
        connection = conn;
      }
      catch (Exception e) {
        throw new VException("Cannot open the Corporate beanstore", e);
      }
    }
    return connection;
  }

  /** Runs the schema script, statement by statement, and commits it. */
  private void createSchema(Connection conn) throws Exception {
    String script;
    InputStream in = getClass().getResourceAsStream(SCHEMA);
    try {
      script = new String(in.readAllBytes(), "ISO-8859-1");
    }
    finally {
      in.close();
    }
    Statement st = conn.createStatement();
    try {
      // Splitting on every semicolon means the script may use ";" only to end statements.
      String[] statements = script.split(";");
      for (int i = 0; i < statements.length; i++) {
        // Pieces that are blank or hold only "--" comments, such as the text after the last ";",
        // are skipped; the others are sent with their comments.
        if (statements[i].replaceAll("--[^\n]*", "").trim().length() > 0)
          st.execute(statements[i]);
      }
    }
    finally {
      st.close();
    }
    // This commit is needed because autocommit is already off.
    conn.commit();
  }

  public synchronized void enlist(IBusinessObject bo) throws VException {
    // Enlisting only makes sure the connection is open.
    getConnection();
  }

  public synchronized void commit() throws VException {
    // Before the first getConnection there is nothing to commit, so this does nothing.
    if (connection != null) {
      try {
        connection.commit();
      }
      catch (SQLException e) {
        throw new VException("Commit failed", e);
      }
    }
  }

  public synchronized void rollback() {
    if (connection != null) {
      try {
        connection.rollback();
      }
      catch (SQLException e) {
        e.printStackTrace();
      }
    }
  }
}
