/*
 * Creates and drops the audit temporary tables on a new instance's database, calling each
 * operation twice to check the count it returns.
 */
package com.cytelin.v21.base;

import static org.junit.Assert.assertEquals;

import com.cytelin.ui.TestForm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import uk.co.datafit.system.factory2.InstanceThread;
import uk.co.datafit.system.iface.IDebug;
import uk.co.datafit.system.iface2.ILogHandler;

/**
 * AuditTempTables on the Corporate beanstore (a fresh database file).
 */
public class AuditTempTablesTest {

  @Before
  public void setUp() throws Exception {
    // Paired with unregisterInstance in tearDown.
    TestForm.newInstance();
  }

  @After
  public void tearDown() {
    InstanceThread.unregisterInstance();
  }

  @Test
  public void createsAndDropsItsTables() throws Exception {
    ILogHandler log = IDebug.debug.getLogHandler(getClass().getName());
    // The second create returns 0 and the second drop returns 0, so each result tells whether that
    // call changed anything.
    assertEquals(1, AuditTempTables.createTable(log));
    assertEquals(0, AuditTempTables.createTable(log)); // they exist
    assertEquals(1, AuditTempTables.dropTable(log));
    assertEquals(0, AuditTempTables.dropTable(log)); // they are gone
  }
}
