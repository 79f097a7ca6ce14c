package com.cytelin.v21.auditserver.database;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.Vector;
import java.util.logging.Logger;

/**
 * A JDBC driver for CONNECTION_POOL_URL which hands out connections to the
 * database from a pool of at most DB_MAX_CONNECTIONS
 */
public class DBConnectionDriver implements Driver, IDataConstants {
  private DBConnectionPool pool;
  
  /**
   * Loads the database driver class and registers this driver for the pool
   */
  public DBConnectionDriver(String driver, String url, String user, String password)
  throws ClassNotFoundException, SQLException {
    // Loads the underlying JDBC driver class so DriverManager can open connections to url before
    // the pool needs one.
    Class.forName(driver);
    pool = new DBConnectionPool(url, user, password);
    // Registered last, once the pool exists, so connect never reaches a null pool.
    DriverManager.registerDriver(this);
  }
  
  public DBConnectionPool getConnectionPool() {
    return pool;
  }
  
  public Connection connect(String url, Properties info) throws SQLException {
    // Returning null for any other url is the JDBC rule that lets DriverManager try the next
    // driver.
    if (!acceptsURL(url)) {
      return null;
    }
    return pool.getConnection();
  }
  
  public boolean acceptsURL(String url) {
    return CONNECTION_POOL_URL.equals(url);
  }
  
  public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
    return new DriverPropertyInfo[0];
  }
  
  public int getMajorVersion() {
    return 1;
  }
  
  public int getMinorVersion() {
    return 0;
  }
  
  public boolean jdbcCompliant() {
    return false;
  }
  
  public Logger getParentLogger() throws SQLFeatureNotSupportedException {
    throw new SQLFeatureNotSupportedException();
  }
  
  /**
   * The pooled connections. A connection goes back to the pool when it is
   * closed; when the pool is full and none is free, the connection leased
   * longest ago is leased again.
   */
  public class DBConnectionPool {
    private String url, user, password;
    private Vector free = new Vector();
    private Vector leased = new Vector(); // Oldest lease first
    
    DBConnectionPool(String url, String user, String password) {
      this.url = url;
      this.user = user;
      this.password = password;
    }
    
    public synchronized Connection getConnection() throws SQLException {
      Connection conn;
      if (!free.isEmpty()) {
        conn = (Connection)free.remove(0);
      }
      else if (leased.size() < DB_MAX_CONNECTIONS) {
        // A new connection is opened only when none is free and fewer than DB_MAX_CONNECTIONS are
        // leased.
        conn = DriverManager.getConnection(url, user, password);
      }
      else {
        // The reused connection is appended to leased again below, so the next reuse takes the
        // next oldest.
        conn = (Connection)leased.remove(0);
      }
      // Replace a connection which has gone bad
      if (!conn.isValid((int)(DB_CONNECTION_TIMEOUT / 1000))) {
        conn.close();
        conn = DriverManager.getConnection(url, user, password);
      }
      leased.addElement(conn);
      final Connection real = conn;
      // The proxy turns close() into a return to the pool. Every other call goes to the real
      // connection.
      return (Connection)Proxy.newProxyInstance(getClass().getClassLoader(),
          new Class[] {Connection.class}, new InvocationHandler() {
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
          if (method.getName().equals("close")) {
            release(real);
            return null;
          }
          try {
            return method.invoke(real, args);
          }
          catch(InvocationTargetException e) {
            // Rethrows the real cause, so callers see the SQLException itself rather than
            // InvocationTargetException.
            throw e.getCause();
          }
        }
      });
    }
    
    private synchronized void release(Connection conn) {
      // Only a connection that is still leased is freed. A second close, or a close after
      // closeConnections, does nothing.
      if (leased.removeElement(conn) && !free.contains(conn)) {
        free.addElement(conn);
      }
    }
    
    /**
     * Closes every connection and takes the driver off the DriverManager
     */
    public synchronized void closeConnections() throws SQLException {
      // Leased connections are closed as well, so connections still held by callers stop working.
      free.addAll(leased);
      leased.clear();
      for (int i = 0; i < free.size(); i++) {
        ((Connection)free.elementAt(i)).close();
      }
      free.clear();
      // After this, connect for CONNECTION_POOL_URL no longer reaches this driver through
      // DriverManager.
      DriverManager.deregisterDriver(DBConnectionDriver.this);
    }
  }
}
