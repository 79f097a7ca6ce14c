package com.cytelin.v21.auditserver.database;

/**
 * Defaults for the audit servlet's database settings. Each one is used only when no servlet init
 * parameter of the same name is set.
 */
public interface IDataConstants {
  
  /*
   * Database constants
   */
  String JDBC_DRIVER = "oracle.jdbc.driver.OracleDriver";
  String JDBC_URL = "jdbc:oracle:thin:@db.example:1521:cdbtest1";
  // jdbc:oracle:thin:@host:1521:dbname
  String USERNAME = "DB_USER_PLACEHOLDER";
  String PASSWORD = "DB_PASSWORD_PLACEHOLDER";
  
  /*
   * Connection Pool constants
   */
  long DB_CONNECTION_TIMEOUT = 60000; // 60 Seconds
  int DB_MAX_CONNECTIONS = 5;            // Maximum database connection pool size
  
  /**
   * Same string as the URL that AuditDataLookup.getConnection passes to DriverManager.
   */
  String CONNECTION_POOL_URL = "jdbc:db:audit"; // Connection Pool identifier
}
