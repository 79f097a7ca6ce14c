/*
 * Creates or drops two temporary tables, a detail table and a header table, in the database named
 * by the server properties; both are keyed on the same branch, till and transaction number
 * columns. Each public method opens a connection via makeConnection, which leaves a Statement in
 * the static st field. The method runs its DDL through that statement and closes both in a finally
 * block. It returns 1 on success and 0 on any logged failure. Because st is static, overlapping
 * calls would share, and close, one another's statement.
 */
package com.cytelin.v21.base;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Properties;

import uk.co.datafit.system.common.IServerPropertiesSupport;
import uk.co.datafit.system.factory2.InstanceThread;
import uk.co.datafit.system.factory2.ServiceManagerFactory;
import uk.co.datafit.system.iface2.IInstanceComponent;
import uk.co.datafit.system.iface2.ILogHandler;
import uk.co.datafit.system.iface2.IServiceManager;

/**
 * AuditTempTables
 *
 * Creates or drops the two temporary database tables in the Corporate database that
 * hold Audit search data for POS searching of Corporate records.
 */
public class AuditTempTables {

  /**
   * Holds the open statement between makeConnection and closeConnection, and is null when nothing
   * is open.
   */
  private static Statement st;

  // needs be set up to get connection to the Corporate database
  private static int makeConnection(ILogHandler log) throws Exception {

    // The server properties are looked up through the service manager of the instance bound to the
    // current thread.
    IInstanceComponent instance = InstanceThread.currentInstance();
    IServiceManager serviceManager = ServiceManagerFactory.findServiceManager(instance);
    IServerPropertiesSupport sp = (IServerPropertiesSupport)serviceManager.getServiceObject("ServerPropertiesSupport");
    Properties serverProps = sp.getServerProperties();

    // All five settings use the beanstore.Corporate prefix. The URL below is built as "jdbc:" +
    // protocol + ":" + dbname, so protocol "p" and dbname "d" give "jdbc:p:d".
    String driver = serverProps.getProperty("beanstore.Corporate.driver");
    String protocol = serverProps.getProperty("beanstore.Corporate.protocol");
    String dbname = serverProps.getProperty("beanstore.Corporate.dbname");
    String user = serverProps.getProperty("beanstore.Corporate.user");
    String password = serverProps.getProperty("beanstore.Corporate.password");

    // Loading the driver class makes it available to DriverManager. A missing or null driver
    // property throws here, which is logged and yields 0.
    try { Class.forName(driver); }
    catch (Exception e) {
      if (log.isLogValuesEnabled()) {log.logError("Driver not found ", e);}
      return 0;
    }

    try {
      Connection conn = DriverManager.getConnection("jdbc:" + protocol + ":" + dbname, user, password);
      // Only the statement is kept; closeConnection later recovers the connection from it.
      st = conn.createStatement();
    }
    catch (Exception e) {
      if (log.isLogValuesEnabled()) {log.logError("Unable to get connection ", e);}
      return 0;
    }
    // Returning 1 means st is ready for use. Callers proceed only on exactly 1.
    return 1;
  }

  private static void closeConnection() {
    if (st == null) {return;}
    try {
      // The connection is taken from the statement before the statement is closed, because a
      // closed statement can no longer report its connection. The inner finally closes the
      // connection even if closing the statement fails.
      Connection conn = st.getConnection();
      try { st.close(); }
      finally { conn.close(); }
    }
    catch (Exception e) {
      // nothing more can be done here
    }
    // Reset even when closing failed, so a repeated close returns at once and the next
    // makeConnection starts from nothing open.
    st = null;
  }

  public static int createTable(ILogHandler log) throws Exception {

    // When this returns 0, no DDL is run, but the finally block still calls closeConnection, which
    // returns at once while st is null.
    int i = makeConnection(log);
    try {
    if (i==1)
    {
      // This method creates the actual tables

      // Creates table the detail has been read into;

      try {
        // The detail table holds one row per transaction line, with its three key columns NOT
        // NULL. NUMERIC(38,4) and NUMERIC(38,6) keep 4 and 6 decimal places, and the sale date is
        // stored as VARCHAR(21) text.
        st.executeUpdate("CREATE TABLE TMP_LOCPOSTRAN_DTL " +
          "(TXHD_ORGU_CODE VARCHAR(10) NOT NULL " +
          " ,TXHD_TILL VARCHAR(30) NOT NULL " +
          " ,TXHD_NR NUMERIC(10) NOT NULL " +
          " ,TXHD_STATE VARCHAR(30) NULL " +
          " ,TXDE_LINE_NR NUMERIC(38) NULL " +
          " ,TXDE_SELC_CODE VARCHAR(60) NULL " +
          " ,TXDE_SKU_CODE VARCHAR(60) NULL " +
          " ,TXDE_QUANTITY NUMERIC(38,4) NULL " +
          " ,TXDE_UOM_PRICE NUMERIC(38,6) NULL " +
          " ,TXDE_LINE_VALUE NUMERIC(38,6) NULL " +
          " ,TXDE_VOID NUMERIC(38) NULL " +
          " ,TXDE_REFUND NUMERIC(38) NULL " +
          " ,TXDE_OVERIDDEN NUMERIC(38) NULL " +
          " ,TXDE_UNKNOWN NUMERIC(38) NULL " +
          " ,TXDE_DEP_SALE NUMERIC(38) NULL " +
          " ,TXDE_DETAIL_TYPE VARCHAR(10) NULL " +
          " ,TXDE_ORIG_PRICE NUMERIC(38,6) NULL " +
          " ,TXDE_DEP_DESC VARCHAR(2048) NULL " +
          " ,TXDE_REASON VARCHAR(2048) NULL " +
          " ,TXDE_SUB_REASON VARCHAR(2048) NULL " +
          " ,TXDE_SERVICE VARCHAR(2048) NULL " +
          " ,TXDD_RATE NUMERIC(38,6) NULL " +
          " ,TXDD_AMOUNT NUMERIC(38,6) NULL " +
          " ,TXDE_LEVEL5_ID VARCHAR(10) NULL " +
          " ,TXDE_SERIAL_NUMBER VARCHAR(100) NULL " +
          " ,TXDE_MANAGER_CODE VARCHAR(10) NULL " +
          " ,INFL_VALUE VARCHAR(2048) NULL " +
          " ,TXDI_RATE NUMERIC(38,6) NULL " +
          " ,TXDI_AMOUNT NUMERIC(38,6) NULL " +
          " ,DSCD_DISCOUNT_DESC VARCHAR(30) NULL " +
          " ,MEDT_NAME VARCHAR(60) NULL " +
          " ,VALC_ID_RSN_ACTION NUMERIC(38) NULL " +
          " ,TILL_SHORT_DESC VARCHAR(30) NULL " +
          " ,TXDE_SALE_DATE VARCHAR(21) NULL " +
          " ,TXDE_DISC_PRICE NUMERIC(38,6) NULL " +
          " ,TXDE_ITEM_SCANNED NUMERIC(38) NULL " +
          " ,PRGP_NAME VARCHAR(60) NULL " +
          " ,TXDE_VOIDING_LINE NUMERIC(38) NULL " +
          " ,TXDE_PARENT_DETAIL NUMERIC(38) NULL " +
          " ,ROW_TYPE VARCHAR(30) NULL " +
          " ,TXDE_DESCRIPTION VARCHAR(255) NULL " +
          " ,TXDE_MEASURE NUMERIC(38,4) NULL " +
          " ,TXTX_RATE NUMERIC(38,6) NULL " +
          " ,TXDE_SSCAN_CONST NUMERIC(38) NULL " +
          " ,TXDE_RESELLABLE NUMERIC(38) NULL " +
          " ,TXDE_ORIG_BARCODE VARCHAR(60) NULL " +
          " ,INFL_ADD_INFO1 VARCHAR(2048) NULL " +
          " ,ORGU_CODE_CMPY VARCHAR(10))");
      }
      catch (Exception e) {
        if (log.isLogValuesEnabled()) {log.logError("Unable to create TMP_LOCPOSTRAN_DTL ", e);}
        return 0;
      }

      // Creates table the header has been read into.

      try {
        // The header table has the same three NOT NULL key columns, and holds its start and end
        // dates as CHAR(21) text.
        st.executeUpdate("CREATE TABLE TMP_LOCPOSTRAN_HDR " +
          "(TXHD_ORGU_CODE VARCHAR(10) NOT NULL " +
          " ,TXHD_TILL VARCHAR(30) NOT NULL " +
          " ,TXHD_NR NUMERIC(10) NOT NULL " +
          " ,TXHD_START_DATE CHAR(21) NULL " +
          " ,TXHD_OPER_CODE VARCHAR(60) NULL " +
          " ,TTYP_DESCRIPTION VARCHAR(60) NULL " +
          " ,TXHD_VOIDED NUMERIC(38) NULL " +
          " ,TXHD_STATE NUMERIC(5) NULL " +
          " ,TXHD_TOT_VALUE NUMERIC(38,6) NULL " +
          " ,TXHD_END_DATE CHAR(21) NULL " +
          " ,TXHD_ORIG_TXN_TILL VARCHAR(30) NULL " +
          " ,TXHD_ORIG_TXN_NR NUMERIC(10) NULL " +
          " ,TXHD_SERVICE VARCHAR(2048) NULL " +
          " ,TXHD_LOGON_STRING VARCHAR(60) NULL " +
          " ,TXHD_TXN_TYPE NUMERIC NULL " +
          " ,ORGU_CODE_ORIGINAL VARCHAR(10) NULL " +
          " ,ORIG_STATUS NUMERIC(5) NULL " +
          " ,RESN_DESC VARCHAR(2048) NULL " +
          " ,TXHD_TILL_STATUS NUMERIC(38) NULL " +
          " ,INFL_VALUE VARCHAR(2048) NULL " +
          " ,TXHD_TRAINING_MODE NUMERIC(38) NULL " +
          " ,TXHD_VALUE_TAX NUMERIC(38,6) NULL " +
          " ,TXHD_EXTERNAL_ACC NUMERIC(38) NULL " +
          " ,VALC_ID_PROCESSING NUMERIC(38) NULL " +
          " ,TXHD_EXTERNAL_REF VARCHAR(60) NULL " +
          " ,INFL_ADD_INFO1 VARCHAR(2048) NULL " +
          " ,ORGU_CODE_CMPY VARCHAR(10))");
      }
      catch (Exception e) {
        if (log.isLogValuesEnabled()) {log.logError("Unable to create TMP_LOCPOSTRAN_HDR ", e);}
        // If only this step fails, the detail table created above stays in place while the method
        // returns 0.
        return 0;
      }
      return 1;
    }
    else
    {
      return 0;
    }
    }
    finally {
      // Runs on every return path, including the early 0 returns from inside the try.
      closeConnection();
    }
  }

  public static int dropTable(ILogHandler log) throws Exception {
    int i = makeConnection(log);
    try {
    if (i==1)
    {
      // This method drops the actual tables
      try {
        // The detail table is dropped first. If that fails, the method returns 0 without trying
        // the header table.
        st.executeUpdate("DROP TABLE TMP_LOCPOSTRAN_DTL");
      }
      catch (Exception e) {
        if (log.isLogValuesEnabled()) {log.logError("Unable to drop TMP_LOCPOSTRAN_DTL ", e);}
        return 0;
      }      
      try {
        st.executeUpdate("DROP TABLE TMP_LOCPOSTRAN_HDR");
      }
      catch (Exception e) {
        if (log.isLogValuesEnabled()) {log.logError("Unable to drop TMP_LOCPOSTRAN_HDR ", e);}
        // A failure here returns 0 even though the detail table has already been dropped.
        return 0;
      }
      return 1;
    }
    else
    {
      return 0;
    }
    }
    finally {
      closeConnection();
    }
  }
}
